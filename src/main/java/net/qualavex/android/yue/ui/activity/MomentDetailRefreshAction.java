package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class MomentDetailRefreshAction implements Action1 {

    private final MomentDetailActivity activity;

    private MomentDetailRefreshAction(MomentDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(MomentDetailActivity activity) {
        return new MomentDetailRefreshAction(activity);
    }

    @Override
    public void call(Object result) {
        // Whatever item arrives is passed to onLikeSuccess unchanged, with no cast.
        activity.onLikeSuccess(result);
    }
}
