/*
 * RxJava success callback that forwards each emitted result, without a cast, to
 * ShowFrameFragment.onFlowerReceived. The fragment is the only state it keeps.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class ShowFrameFlowerAction implements Action1 {
    private final ShowFrameFragment fragment;

    private ShowFrameFlowerAction(ShowFrameFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Action1 create(ShowFrameFragment fragment) {
        return new ShowFrameFlowerAction(fragment);
    }
    
    @Override
    public void call(Object result) {
        this.fragment.onFlowerReceived(result);
    }
}
