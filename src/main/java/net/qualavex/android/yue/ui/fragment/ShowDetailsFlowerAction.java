/*
 * RxJava success callback that passes each emitted result, uncast, to
 * ShowDetailsFragment1.onFlowerGiven, leaving it to the fragment to interpret the result.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class ShowDetailsFlowerAction implements Action1 {
    private final ShowDetailsFragment1 fragment;

    private ShowDetailsFlowerAction(ShowDetailsFragment1 fragment) {
        this.fragment = fragment;
    }
    
    public static Action1 create(ShowDetailsFragment1 fragment) {
        return new ShowDetailsFlowerAction(fragment);
    }
    
    @Override
    public void call(Object result) {
        this.fragment.onFlowerGiven(result);
    }
}
