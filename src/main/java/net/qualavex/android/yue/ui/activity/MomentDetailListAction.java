/*
 * Adapts MomentDetailActivity.onCommentsLoaded to an RxJava Action1 that keeps the moment id it
 * was created for. Each emitted comment list reaches the activity tagged with that id.
 */
package net.qualavex.android.yue.ui.activity;

import java.util.List;

import rx.functions.Action1;

final class MomentDetailListAction implements Action1 {

    private final MomentDetailActivity activity;
    private final long momentId;

    private MomentDetailListAction(MomentDetailActivity activity, long momentId) {
        this.activity = activity;
        this.momentId = momentId;
    }

    public static Action1 of(MomentDetailActivity activity, long momentId) {
        return new MomentDetailListAction(activity, momentId);
    }

    @Override
    public void call(Object comments) {
        activity.onCommentsLoaded(momentId, (List) comments);
    }
}
