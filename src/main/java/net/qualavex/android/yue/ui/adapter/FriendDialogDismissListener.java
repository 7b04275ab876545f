package net.qualavex.android.yue.ui.adapter;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared instance serves every dialog; clicks go to
 * FriendHolder.ignoreDialogClick.
 */
final class FriendDialogDismissListener implements DialogInterface.OnClickListener {
    private static final FriendDialogDismissListener INSTANCE = new FriendDialogDismissListener();

    private FriendDialogDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        FriendHolder.ignoreDialogClick(dialog, which);
    }
}
