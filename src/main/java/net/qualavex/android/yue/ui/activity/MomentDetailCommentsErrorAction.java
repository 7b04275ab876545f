/*
 * Error callback for loading a moment's comments. of binds a MomentDetailActivity and a moment id,
 * and each failure is reported to onCommentsError together with that id. Unlike the like, post and
 * topic error actions, it carries an id.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class MomentDetailCommentsErrorAction implements Action1 {

    private final MomentDetailActivity activity;
    /**
     * Captured at creation, so a late failure still reports the id it was made for.
     */
    private final long momentId;

    private MomentDetailCommentsErrorAction(MomentDetailActivity activity, long momentId) {
        this.activity = activity;
        this.momentId = momentId;
    }

    public static Action1 of(MomentDetailActivity activity, long momentId) {
        return new MomentDetailCommentsErrorAction(activity, momentId);
    }

    @Override
    public void call(Object throwable) {
        // The cast holds only when this is used as an error callback.
        activity.onCommentsError(momentId, (Throwable) throwable);
    }
}
