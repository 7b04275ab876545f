package net.qualavex.android.yue.ui.adapter;

import android.view.View;

final class FriendRequestClickListener2 implements View.OnClickListener {
    /**
     * It is stateless, so every bind of the request row reuses this single shared instance.
     */
    private static final FriendRequestClickListener2 instance = new FriendRequestClickListener2();

    private FriendRequestClickListener2() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View v) {
        FriendAdapter.openFriendRequest(v);
    }
}
