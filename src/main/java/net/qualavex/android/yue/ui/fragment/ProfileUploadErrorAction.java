/*
 * RxJava error callback for an upload. It casts the emitted error to Throwable and forwards it to
 * ProfileFragment.onUploadError, keeping only the fragment reference.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class ProfileUploadErrorAction implements Action1 {
    private final ProfileFragment fragment;

    private ProfileUploadErrorAction(ProfileFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Action1 create(ProfileFragment fragment) {
        return new ProfileUploadErrorAction(fragment);
    }
    
    @Override
    public void call(Object error) {
        this.fragment.onUploadError((Throwable) error);
    }
}
