/*
 * Rx success callback that casts each emitted value to BlindDateDetail and passes it to the bound
 * activity's bindDetail. create builds a new handler that keeps a reference to that activity.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.BlindDateDetail;

import rx.functions.Action1;

final class BlindDateDetailHandler implements Action1 {
    private final BlindDateDetailActivity activity;

    private BlindDateDetailHandler(BlindDateDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(BlindDateDetailActivity activity) {
        return new BlindDateDetailHandler(activity);
    }

    @Override
    public void call(Object detail) {
        activity.bindDetail((BlindDateDetail) detail);
    }
}
