/*
 * Adapts MomentDetailActivity.onTopicLoaded to an RxJava Action1. Each emitted item is cast to
 * TopicShow and handed to the activity, and an item of any other type throws ClassCastException.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.TopicShow;

import rx.functions.Action1;

final class MomentDetailTopicAction implements Action1 {

    private final MomentDetailActivity activity;

    private MomentDetailTopicAction(MomentDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(MomentDetailActivity activity) {
        return new MomentDetailTopicAction(activity);
    }

    @Override
    public void call(Object topic) {
        activity.onTopicLoaded((TopicShow) topic);
    }
}
