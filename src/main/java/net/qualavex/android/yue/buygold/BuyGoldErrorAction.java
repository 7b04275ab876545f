/*
 * Rx error callback that casts the received object to Throwable and forwards it to the activity's
 * onLoadError; create builds one per activity.
 */
package net.qualavex.android.yue.buygold;

import rx.functions.Action1;

final class BuyGoldErrorAction implements Action1 {
    private final BuyGoldActivity activity;

    private BuyGoldErrorAction(BuyGoldActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(BuyGoldActivity activity) {
        return new BuyGoldErrorAction(activity);
    }

    @Override
    public void call(Object throwable) {
        activity.onLoadError((Throwable) throwable);
    }
}
