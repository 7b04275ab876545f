/*
 * RxJava error callback for a refresh. It casts the error to Throwable and forwards it to
 * ShowDetailsFragment1.onRefreshError, keeping refresh failures apart from those sent to
 * onLoadError.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class ShowDetailsRefreshErrorAction implements Action1 {
    private final ShowDetailsFragment1 fragment;

    private ShowDetailsRefreshErrorAction(ShowDetailsFragment1 fragment) {
        this.fragment = fragment;
    }
    
    public static Action1 create(ShowDetailsFragment1 fragment) {
        return new ShowDetailsRefreshErrorAction(fragment);
    }
    
    @Override
    public void call(Object error) {
        this.fragment.onRefreshError((Throwable) error);
    }
}
