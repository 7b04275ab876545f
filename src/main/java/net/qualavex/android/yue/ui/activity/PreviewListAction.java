/*
 * RxJava callback that casts each emitted item to a raw List and passes it to
 * PreviewActivity.setGalleries. Each of() call returns a new instance bound to the given activity.
 */
package net.qualavex.android.yue.ui.activity;

import java.util.List;

import rx.functions.Action1;

final class PreviewListAction implements Action1 {

    private final PreviewActivity activity;

    private PreviewListAction(PreviewActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(PreviewActivity activity) {
        return new PreviewListAction(activity);
    }

    @Override
    public void call(Object galleries) {
        activity.setGalleries((List) galleries);
    }
}
