package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class ProfileErrorAction implements Action1 {
    private final ProfileFragment fragment;

    private ProfileErrorAction(ProfileFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Action1 create(ProfileFragment fragment) {
        return new ProfileErrorAction(fragment);
    }
    
    @Override
    public void call(Object error) {
        // Fits only an error slot; anything that is not a Throwable throws ClassCastException.
        this.fragment.onError((Throwable) error);
    }
}
