package net.qualavex.android.yue.ui.adapter;

import android.content.DialogInterface;

import net.qualavex.android.yue.bean.Friend;

/**
 * Dialog button handler that passes the friend, the dialog and the pressed button to
 * holder.deleteFriend.
 */
final class FriendDialogClickListener implements DialogInterface.OnClickListener {
    private final FriendHolder holder;
    private final Friend friend;

    private FriendDialogClickListener(FriendHolder holder, Friend friend) {
        this.holder = holder;
        this.friend = friend;
    }

    public static DialogInterface.OnClickListener create(FriendHolder holder, Friend friend) {
        return new FriendDialogClickListener(holder, friend);
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        holder.deleteFriend(friend, dialog, which);
    }
}
