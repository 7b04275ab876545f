/*
 * RxJava success callback for a photo delete. It keeps the photo being deleted and, when the
 * result is emitted, calls ProfilePhotoAdapter.onDeleted, which hides progress and removes that
 * photo from the fragment's adapter.
 */
package net.qualavex.android.yue.ui.fragment;

import net.qualavex.android.yue.bean.UserInfo.PhotosEntity;

import rx.functions.Action1;

final class ProfilePhotoDeleteAction implements Action1 {
    private final ProfilePhotoAdapter adapter;
    private final PhotosEntity photo;

    private ProfilePhotoDeleteAction(ProfilePhotoAdapter adapter, PhotosEntity photo) {
        this.adapter = adapter;
        this.photo = photo;
    }
    
    public static Action1 create(ProfilePhotoAdapter adapter, PhotosEntity photo) {
        return new ProfilePhotoDeleteAction(adapter, photo);
    }
    
    @Override
    public void call(Object result) {
        this.adapter.onDeleted(this.photo, result);
    }
}
