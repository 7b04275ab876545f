/*
 * Holds only the prize rule image's url, nested under rule_img.
 */
package net.qualavex.android.yue.bean;

public class PrizeRule {

    public RuleImgEntity rule_img;

    public static class RuleImgEntity {
        public String url;
    }
}
