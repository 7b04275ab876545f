package net.qualavex.android.yue.ui.adapter;

import android.view.View;

/**
 * Holds no state, so one instance is shared; any click goes to GreetHolder.openFriendRequests.
 */
final class GreetHolderClickListener implements View.OnClickListener {
    private static final GreetHolderClickListener INSTANCE = new GreetHolderClickListener();

    private GreetHolderClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override public void onClick(View v) {
        GreetHolder.openFriendRequests(v);
    }
}
