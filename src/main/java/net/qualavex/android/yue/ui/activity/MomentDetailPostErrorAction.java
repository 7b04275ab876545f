package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

/**
 * Rx error callback for a MomentDetailActivity post request. of builds a new instance holding only
 * the activity, and each failure is passed to onPostError.
 */
final class MomentDetailPostErrorAction implements Action1 {

    private final MomentDetailActivity activity;

    private MomentDetailPostErrorAction(MomentDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(MomentDetailActivity activity) {
        return new MomentDetailPostErrorAction(activity);
    }

    @Override
    public void call(Object throwable) {
        // The item is cast to Throwable, so subscribe this only as an error callback.
        activity.onPostError((Throwable) throwable);
    }
}
