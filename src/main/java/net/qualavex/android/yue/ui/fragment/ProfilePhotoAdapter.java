/*
 * Specializes ProfileAdapter with the fragment's photo actions. refresh opens the image picker and
 * setAsAvatar delegates to the fragment. deletePhoto sends a delete request whose outcome comes
 * back either through ProfilePhotoDeleteAction to onDeleted or through ProfilePhotoErrorAction to
 * showError.
 */
package net.qualavex.android.yue.ui.fragment;

import net.qualavex.android.yue.bean.UserInfo.PhotosEntity;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.adapter.ProfileAdapter;
import net.qualavex.android.yue.util.ImagePicker;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Subscription;

class ProfilePhotoAdapter extends ProfileAdapter {
    final ProfileFragment fragment;

    ProfilePhotoAdapter(ProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    void showError(Throwable error) {
        this.fragment.handleError(error);
        this.fragment.hideProgress();
    }

    final void onDeleted(PhotosEntity photo, Object result) {
        this.fragment.hideProgress();
        this.fragment.adapter.removePhoto(photo);
    }

    @Override
    public void refresh() {
        ImagePicker.showPickDialog(this.fragment);
    }

    @Override
    public void deletePhoto(PhotosEntity photo) {
        // The progress shown here is hidden again by both onDeleted and showError, so either
        // outcome of the request clears it.
        this.fragment.showProgress("\u5220\u9664\u4e2d...", false);
        Subscription subscription = RxSchedulers.applySchedulers(ApiClient.userService.photo(photo.id)).subscribe(ProfilePhotoDeleteAction.create(this, photo), ProfilePhotoErrorAction.create(this));
        // The subscription is registered with the fragment, so the fragment holds the handle for
        // the pending delete request.
        this.fragment.addSubscription(subscription);
    }

    @Override
    public void setAsAvatar(PhotosEntity photo) {
        this.fragment.setAvatar(photo);
    }
}
