/*
 * Rx success callback tied to one PostActivity by of. Each item from the publish stream reaches
 * onPublishSuccess once.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class PostPublishedAction implements Action1 {

    private final PostActivity activity;

    private PostPublishedAction(PostActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(PostActivity activity) {
        return new PostPublishedAction(activity);
    }

    @Override
    public void call(Object arg0) {
        // The emitted item reaches onPublishSuccess as is, with no cast.
        activity.onPublishSuccess(arg0);
    }
}
