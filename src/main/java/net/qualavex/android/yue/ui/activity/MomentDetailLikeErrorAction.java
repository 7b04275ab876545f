package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

/**
 * Rx error callback for a MomentDetailActivity like request. of builds a new instance per call,
 * holding only the activity, and each error goes to onLikeError.
 */
final class MomentDetailLikeErrorAction implements Action1 {

    private final MomentDetailActivity activity;

    private MomentDetailLikeErrorAction(MomentDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(MomentDetailActivity activity) {
        return new MomentDetailLikeErrorAction(activity);
    }

    @Override
    public void call(Object throwable) {
        // The item is cast to Throwable, so use this only for error callbacks.
        activity.onLikeError((Throwable) throwable);
    }
}
