/*
 * Rx error callback for a MarriageActivity submit. Any item that is not a Throwable fails the cast
 * with ClassCastException before onSubmitError runs.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

/**
 * Casts the emitted error to Throwable and hands it to onSubmitError on the bound activity.
 */
final class MarriageSubmitErrorHandler implements Action1 {
    private final MarriageActivity activity;

    private MarriageSubmitErrorHandler(MarriageActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MarriageActivity activity) {
        return new MarriageSubmitErrorHandler(activity);
    }

    @Override
    public void call(Object error) {
        activity.onSubmitError((Throwable) error);
    }
}
