/*
 * RxJava success callback that casts each emitted item to PrizeRule and hands it to the given
 * PrizeRuleFragment's showPrizeRule. An item of any other type fails the cast.
 */
package net.qualavex.android.yue.ui.fragment;

import net.qualavex.android.yue.bean.PrizeRule;

import rx.functions.Action1;

final class PrizeRuleAction implements Action1 {
    private final PrizeRuleFragment fragment;

    private PrizeRuleAction(PrizeRuleFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Action1 create(PrizeRuleFragment fragment) {
        return new PrizeRuleAction(fragment);
    }
    
    @Override
    public void call(Object rule) {
        this.fragment.showPrizeRule((PrizeRule) rule);
    }
}
