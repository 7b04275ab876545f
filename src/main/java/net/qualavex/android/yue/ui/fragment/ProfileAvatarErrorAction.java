/*
 * RxJava error callback that casts the emitted error to Throwable and forwards it to the given
 * ProfileFragment's onAvatarError. It holds no other state.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class ProfileAvatarErrorAction implements Action1 {
    private final ProfileFragment fragment;

    private ProfileAvatarErrorAction(ProfileFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Action1 create(ProfileFragment fragment) {
        return new ProfileAvatarErrorAction(fragment);
    }
    
    @Override
    public void call(Object error) {
        this.fragment.onAvatarError((Throwable) error);
    }
}
