package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class MomentDetailReloadAction implements Action1 {

    private final MomentDetailActivity activity;

    private MomentDetailReloadAction(MomentDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Adapts onCommentPosted to an Rx callback. Each call makes a new instance bound to the given
     * activity.
     */
    public static Action1 of(MomentDetailActivity activity) {
        return new MomentDetailReloadAction(activity);
    }

    @Override
    public void call(Object result) {
        activity.onCommentPosted(result);
    }
}
