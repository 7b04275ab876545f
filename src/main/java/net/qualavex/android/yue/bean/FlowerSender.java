/*
 * Extends UserInfo.UserEntity and adds a single int total.
 */
package net.qualavex.android.yue.bean;

public class FlowerSender extends UserInfo.UserEntity {
    public int total;
}
