/*
 * Dialog button listener bound to one list position, which is fixed when the listener is created.
 * Each click calls ShowFragment.onDialogClick with that position, the dialog, and the button index
 * that Android supplies as which.
 */
package net.qualavex.android.yue.ui.fragment;

import android.content.DialogInterface;

final class ShowDialogClickListener implements DialogInterface.OnClickListener {
    private final ShowFragment fragment;
    private final int position;

    private ShowDialogClickListener(ShowFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
    
    public static DialogInterface.OnClickListener create(ShowFragment fragment, int position) {
        return new ShowDialogClickListener(fragment, position);
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.onDialogClick(this.position, dialog, which);
    }
}
