/*
 * Rx error callback for a MarriageActivity load. An item that is not a Throwable fails the cast
 * with ClassCastException before onLoadError runs.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

/**
 * Casts the emitted error to Throwable and passes it to onLoadError on the bound activity.
 */
final class MarriageLoadErrorHandler implements Action1 {
    private final MarriageActivity activity;

    private MarriageLoadErrorHandler(MarriageActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MarriageActivity activity) {
        return new MarriageLoadErrorHandler(activity);
    }

    @Override
    public void call(Object error) {
        activity.onLoadError((Throwable) error);
    }
}
