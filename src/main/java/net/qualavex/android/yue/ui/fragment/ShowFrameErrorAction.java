/*
 * Stateless RxJava error callback shared as a single instance through get(). It casts the error to
 * Throwable and hands it to the static ShowFrameFragment.onReceiveError.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class ShowFrameErrorAction implements Action1 {
    private static final ShowFrameErrorAction instance;

    static {
        instance = new ShowFrameErrorAction();
    }

    private ShowFrameErrorAction() {
        super();
    }

    public static Action1 get() {
        return ShowFrameErrorAction.instance;
    }

    @Override
    public void call(Object error) {
        ShowFrameFragment.onReceiveError((Throwable) error);
    }
}
