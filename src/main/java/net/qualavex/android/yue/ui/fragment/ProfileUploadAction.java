package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class ProfileUploadAction implements Action1 {
    private final ProfileFragment fragment;

    private ProfileUploadAction(ProfileFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Action1 create(ProfileFragment fragment) {
        return new ProfileUploadAction(fragment);
    }
    
    @Override
    public void call(Object result) {
        // The result is passed on uncast, so an item of any type reaches onPhotoUploaded.
        this.fragment.onPhotoUploaded(result);
    }
}
