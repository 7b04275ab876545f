/*
 * RxJava callback that casts each emitted item to Editable and passes it to
 * PostActivity.updateSubmitEnabled. An item of any other type throws ClassCastException.
 */
package net.qualavex.android.yue.ui.activity;

import android.text.Editable;

import rx.functions.Action1;

final class PostTextChangeAction implements Action1 {

    private final PostActivity activity;

    private PostTextChangeAction(PostActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(PostActivity activity) {
        return new PostTextChangeAction(activity);
    }

    @Override
    public void call(Object editable) {
        activity.updateSubmitEnabled((Editable) editable);
    }
}
