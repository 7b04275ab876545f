/*
 * RxJava success callback that pairs a photo, captured when the callback is created, with the
 * emitted result. It passes both, with the result uncast, to ProfileFragment.onAvatarSet, so the
 * fragment knows which photo the result belongs to.
 */
package net.qualavex.android.yue.ui.fragment;

import net.qualavex.android.yue.bean.UserInfo.PhotosEntity;

import rx.functions.Action1;

final class ProfileAvatarAction implements Action1 {
    private final ProfileFragment fragment;
    private final PhotosEntity photo;

    private ProfileAvatarAction(ProfileFragment fragment, PhotosEntity photo) {
        this.fragment = fragment;
        this.photo = photo;
    }
    
    public static Action1 create(ProfileFragment fragment, PhotosEntity photo) {
        return new ProfileAvatarAction(fragment, photo);
    }
    
    @Override
    public void call(Object result) {
        this.fragment.onAvatarSet(this.photo, result);
    }
}
