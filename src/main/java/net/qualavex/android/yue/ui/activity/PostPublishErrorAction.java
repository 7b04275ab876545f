/*
 * Rx error callback tied to one PostActivity by of. Each failure from the publish stream is handed
 * to onPublishError.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class PostPublishErrorAction implements Action1 {

    private final PostActivity activity;

    private PostPublishErrorAction(PostActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(PostActivity activity) {
        return new PostPublishErrorAction(activity);
    }

    @Override
    public void call(Object throwable) {
        // Only valid for error callbacks, because of the cast to Throwable.
        activity.onPublishError((Throwable) throwable);
    }
}
