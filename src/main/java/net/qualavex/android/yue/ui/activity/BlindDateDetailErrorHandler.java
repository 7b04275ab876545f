/*
 * Rx error callback for loading the blind-date detail: each call casts the emitted error to
 * Throwable and hands it to the bound activity's onLoadError.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class BlindDateDetailErrorHandler implements Action1 {
    private final BlindDateDetailActivity activity;

    private BlindDateDetailErrorHandler(BlindDateDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(BlindDateDetailActivity activity) {
        return new BlindDateDetailErrorHandler(activity);
    }

    @Override
    public void call(Object error) {
        // A value that is not a Throwable fails here with ClassCastException.
        activity.onLoadError((Throwable) error);
    }
}
