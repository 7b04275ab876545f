/*
 * RxJava success callback for MyMomentsActivity. It stores a topic id at creation, then casts each
 * emitted item to a raw List and calls onFriendsLoaded with that id and the list.
 */
package net.qualavex.android.yue.ui.activity;

import java.util.List;

import rx.functions.Action1;

final class MyMomentsListAction implements Action1 {

    private final MyMomentsActivity activity;
    private final long topicId;

    private MyMomentsListAction(MyMomentsActivity activity, long topicId) {
        this.activity = activity;
        this.topicId = topicId;
    }

    public static Action1 of(MyMomentsActivity activity, long topicId) {
        return new MyMomentsListAction(activity, topicId);
    }

    @Override
    public void call(Object topics) {
        activity.onFriendsLoaded(topicId, (List) topics);
    }
}
