/*
 * RxJava error callback that casts the emitted error to Throwable and forwards it to
 * ShowDetailsFragment1.onLoadError. ShowDetailsRefreshErrorAction routes errors to onRefreshError
 * instead.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class ShowDetailsFailureAction implements Action1 {
    private final ShowDetailsFragment1 fragment;

    private ShowDetailsFailureAction(ShowDetailsFragment1 fragment) {
        this.fragment = fragment;
    }
    
    public static Action1 create(ShowDetailsFragment1 fragment) {
        return new ShowDetailsFailureAction(fragment);
    }
    
    @Override
    public void call(Object error) {
        this.fragment.onLoadError((Throwable) error);
    }
}
