package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class MomentDetailErrorHandler implements Action1 {

    private final MomentDetailActivity activity;

    private MomentDetailErrorHandler(MomentDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(MomentDetailActivity activity) {
        return new MomentDetailErrorHandler(activity);
    }

    @Override
    public void call(Object arg0) {
        // The item is cast to Throwable, so use this only for error callbacks.
        activity.onLikeError((Throwable) arg0);
    }
}
