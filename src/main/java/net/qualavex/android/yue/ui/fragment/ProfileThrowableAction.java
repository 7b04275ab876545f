/*
 * Generic RxJava error callback that casts the error to Throwable and passes it to
 * ProfileFragment.handleError. This is the same handler that the photo adapter's showError uses.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class ProfileThrowableAction implements Action1 {
    private final ProfileFragment fragment;

    private ProfileThrowableAction(ProfileFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Action1 create(ProfileFragment fragment) {
        return new ProfileThrowableAction(fragment);
    }
    
    @Override
    public void call(Object error) {
        this.fragment.handleError((Throwable) error);
    }
}
