/*
 * Rx callback that casts each emitted value to Charge and passes it to the activity's showCharge;
 * create wraps the given activity.
 */
package net.qualavex.android.yue.buygold;

import net.qualavex.android.yue.bean.Charge;

import rx.functions.Action1;

final class BuyGoldChargeAction implements Action1 {
    private final BuyGoldActivity activity;

    private BuyGoldChargeAction(BuyGoldActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(BuyGoldActivity activity) {
        return new BuyGoldChargeAction(activity);
    }

    @Override
    public void call(Object charge) {
        activity.showCharge((Charge) charge);
    }
}
