/*
 * Keeps a FriendHolder and a Friend and, on long click, returns whatever holder.showDeleteDialog
 * returns for them; under Android's long-click contract, true marks the event consumed so no plain
 * click follows.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.bean.Friend;

final class FriendLongClickListener implements View.OnLongClickListener {
    private final FriendHolder holder;
    private final Friend friend;

    private FriendLongClickListener(FriendHolder holder, Friend friend) {

        this.holder = holder;
        this.friend = friend;
    }

    public static View.OnLongClickListener create(FriendHolder holder, Friend friend) {
        return new FriendLongClickListener(holder, friend);
    }

    @Override
    public boolean onLongClick(View v) {
        return holder.showDeleteDialog(friend, v);
    }
}
