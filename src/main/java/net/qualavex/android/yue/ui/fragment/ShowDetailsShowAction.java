/*
 * RxJava success callback that casts each emitted item to TopicShow and hands it to
 * ShowDetailsFragment1.onTopicLoaded. An item of any other type throws ClassCastException.
 */
package net.qualavex.android.yue.ui.fragment;

import net.qualavex.android.yue.bean.TopicShow;

import rx.functions.Action1;

final class ShowDetailsShowAction implements Action1 {
    private final ShowDetailsFragment1 fragment;

    private ShowDetailsShowAction(ShowDetailsFragment1 fragment) {
        this.fragment = fragment;
    }
    
    public static Action1 create(ShowDetailsFragment1 fragment) {
        return new ShowDetailsShowAction(fragment);
    }
    
    @Override
    public void call(Object topic) {
        this.fragment.onTopicLoaded((TopicShow) topic);
    }
}
