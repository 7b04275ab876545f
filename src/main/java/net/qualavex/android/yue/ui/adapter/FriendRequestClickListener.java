package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.bean.Friend;

/**
 * Holds one friend so a click opens that friend's profile through FriendRequestHolder.openProfile.
 */
final class FriendRequestClickListener implements View.OnClickListener {
    private final Friend friend;

    private FriendRequestClickListener(Friend friend) {
        this.friend = friend;
    }

    public static View.OnClickListener create(Friend friend) {
        return new FriendRequestClickListener(friend);
    }

    @Override public void onClick(View v) {
        FriendRequestHolder.openProfile(friend, v);
    }
}
