/*
 * Click listener for the friend-request row; it hands the clicked view to the static
 * FriendAdapter.openFriendRequest.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

final class FriendRequestEntryClickListener implements View.OnClickListener {
    /**
     * It is stateless, so every bind of the request row reuses this single shared instance.
     */
    private static final FriendRequestEntryClickListener instance = new FriendRequestEntryClickListener();

    private FriendRequestEntryClickListener() {
    }

    /**
     * Returns the same object on every call.
     */
    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View v) {
        FriendAdapter.openFriendRequest(v);
    }
}
