/*
 * Click listener for the take-photo button of the image-pick dialog shown from a support Fragment.
 * It keeps the fragment and the dialog, so a click launches the camera through
 * ImagePicker.takePhotoAndDismiss, which records the photo path and closes the dialog.
 */
package net.qualavex.android.yue.util;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

final class FragmentTakePhotoClick implements View.OnClickListener {
    private final Fragment fragment;
    private final Dialog dialog;
    private FragmentTakePhotoClick(Fragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    public static View.OnClickListener create(Fragment fragment, Dialog dialog) {
        return new net.qualavex.android.yue.util.FragmentTakePhotoClick(fragment, dialog);
    }
    @java.lang.Override()
    public void onClick(View view) {
        ImagePicker.takePhotoAndDismiss(this.fragment, this.dialog, view);
    }
}
