package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

/**
 * Rx error callback for a MomentDetailActivity topic request. of builds a new instance holding
 * only the activity, and each failure is forwarded to onTopicError.
 */
final class MomentDetailTopicErrorAction implements Action1 {

    private final MomentDetailActivity activity;

    private MomentDetailTopicErrorAction(MomentDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(MomentDetailActivity activity) {
        return new MomentDetailTopicErrorAction(activity);
    }

    @Override
    public void call(Object throwable) {
        // Only valid as an error callback, because every item is cast to Throwable.
        activity.onTopicError((Throwable) throwable);
    }
}
