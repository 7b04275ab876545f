/*
 * Click listener for the take-photo button of the image-pick dialog shown from an Activity. It
 * keeps the activity and the dialog, so a click launches the camera through
 * ImagePicker.takePhotoAndDismiss, which records the photo path and closes the dialog.
 */
package net.qualavex.android.yue.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class ActivityTakePhotoClick implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;
    private ActivityTakePhotoClick(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    public static View.OnClickListener create(Activity activity, Dialog dialog) {
        return new net.qualavex.android.yue.util.ActivityTakePhotoClick(activity, dialog);
    }
    @java.lang.Override()
    public void onClick(View view) {
        ImagePicker.takePhotoAndDismiss(this.activity, this.dialog, view);
    }
}
