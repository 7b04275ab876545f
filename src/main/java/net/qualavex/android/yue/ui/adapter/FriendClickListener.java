/*
 * Holds one Friend and, on click, passes it and the clicked view to FriendHolder.openProfile;
 * instances come only from create.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.bean.Friend;

final class FriendClickListener implements View.OnClickListener {
    private final Friend friend;

    private FriendClickListener(Friend friend) {
        this.friend = friend;
    }

    public static View.OnClickListener create(Friend friend) {
        return new FriendClickListener(friend);
    }

    @Override
    public void onClick(View v) {
        FriendHolder.openProfile(friend, v);
    }
}
