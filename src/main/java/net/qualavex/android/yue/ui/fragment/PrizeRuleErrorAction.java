/*
 * Stateless RxJava error callback shared as one instance through get(). It casts the error to
 * Throwable and passes it to the static PrizeRuleFragment.ignoreError.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class PrizeRuleErrorAction implements Action1 {
    private static final PrizeRuleErrorAction instance;

    static {
        instance = new PrizeRuleErrorAction();
    }

    private PrizeRuleErrorAction() {
        super();
    }

    public static Action1 get() {
        return PrizeRuleErrorAction.instance;
    }

    @Override
    public void call(Object error) {
        PrizeRuleFragment.ignoreError((Throwable) error);
    }
}
