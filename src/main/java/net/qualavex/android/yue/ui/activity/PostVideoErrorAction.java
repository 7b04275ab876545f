/*
 * Rx error callback tied to one PostActivity by of. Each failure from the video upload stream is
 * passed to onVideoUploadError.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class PostVideoErrorAction implements Action1 {

    private final PostActivity activity;

    private PostVideoErrorAction(PostActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(PostActivity activity) {
        return new PostVideoErrorAction(activity);
    }

    @Override
    public void call(Object throwable) {
        // Use this only as an error callback, because every item is cast to Throwable.
        activity.onVideoUploadError((Throwable) throwable);
    }
}
