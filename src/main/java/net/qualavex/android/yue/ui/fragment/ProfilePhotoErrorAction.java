/*
 * RxJava error callback for a photo delete. It casts the error to Throwable and calls
 * ProfilePhotoAdapter.showError, which reports the error through the fragment and hides progress.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class ProfilePhotoErrorAction implements Action1 {
    private final ProfilePhotoAdapter adapter;

    private ProfilePhotoErrorAction(ProfilePhotoAdapter adapter) {
        this.adapter = adapter;
    }
    
    public static Action1 create(ProfilePhotoAdapter adapter) {
        return new ProfilePhotoErrorAction(adapter);
    }
    
    @Override
    public void call(Object error) {
        this.adapter.showError((Throwable) error);
    }
}
