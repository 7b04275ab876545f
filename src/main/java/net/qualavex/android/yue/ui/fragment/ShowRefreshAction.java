/*
 * RxJava Action0 that takes no value and calls ShowFragment.stopRefreshing. This suits the
 * value-free hooks of a stream, such as those run on termination.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action0;

final class ShowRefreshAction implements Action0 {
    private final ShowFragment fragment;

    private ShowRefreshAction(ShowFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Action0 create(ShowFragment fragment) {
        return new ShowRefreshAction(fragment);
    }
    
    @Override
    public void call() {
        this.fragment.stopRefreshing();
    }
}
