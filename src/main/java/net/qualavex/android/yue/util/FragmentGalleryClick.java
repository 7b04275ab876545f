/*
 * Click listener for the gallery button of the image-pick dialog shown from a support Fragment. It
 * keeps the fragment and the dialog, so a click launches the gallery picker and then closes the
 * dialog through ImagePicker.openGalleryAndDismiss.
 */
package net.qualavex.android.yue.util;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

final class FragmentGalleryClick implements View.OnClickListener {
    private final Fragment fragment;
    private final Dialog dialog;
    private FragmentGalleryClick(Fragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    public static View.OnClickListener create(Fragment fragment, Dialog dialog) {
        return new net.qualavex.android.yue.util.FragmentGalleryClick(fragment, dialog);
    }
    @java.lang.Override()
    public void onClick(View view) {
        ImagePicker.openGalleryAndDismiss(this.fragment, this.dialog, view);
    }
}
