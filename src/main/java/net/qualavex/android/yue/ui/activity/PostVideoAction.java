/*
 * RxJava callback that casts each emitted item to VideoInfo and passes it to
 * PostActivity.publishVideoInfo. Each of() call builds a new instance bound to the given activity.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.VideoInfo;

import rx.functions.Action1;

final class PostVideoAction implements Action1 {

    private final PostActivity activity;

    private PostVideoAction(PostActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(PostActivity activity) {
        return new PostVideoAction(activity);
    }

    @Override
    public void call(Object videoInfo) {
        activity.publishVideoInfo((VideoInfo) videoInfo);
    }
}
