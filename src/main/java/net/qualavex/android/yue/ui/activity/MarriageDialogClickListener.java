/*
 * Dialog button listener that forwards the dialog and the clicked button's which code, unchanged,
 * to the bound activity's onCancelClick; create builds a new instance for each activity.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;

final class MarriageDialogClickListener implements DialogInterface.OnClickListener {
    private final MarriageActivity activity;

    private MarriageDialogClickListener(MarriageActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(MarriageActivity activity) {
        return new MarriageDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onCancelClick(dialog, which);
    }
}
