/*
 * RxJava error callback for MyMomentsActivity. It keeps the topic id it was built with and passes
 * that id, together with the emitted Throwable, to onFriendsError, so the activity knows which
 * topic the failure belongs to.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class MyMomentsErrorAction implements Action1 {

    private final MyMomentsActivity activity;
    private final long topicId;

    private MyMomentsErrorAction(MyMomentsActivity activity, long topicId) {
        this.activity = activity;
        this.topicId = topicId;
    }

    public static Action1 of(MyMomentsActivity activity, long topicId) {
        return new MyMomentsErrorAction(activity, topicId);
    }

    @Override
    public void call(Object throwable) {
        activity.onFriendsError(topicId, (Throwable) throwable);
    }
}
