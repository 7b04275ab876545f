/*
 * Keeps one chat holder and forwards each click, with the clicked view, to that holder's
 * onAvatarClick; the private constructor leaves create as the only way to build one.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

final class ChatHolderClickListener implements View.OnClickListener {
    private final ChatAdapter.ChatHolder holder;

    private ChatHolderClickListener(ChatAdapter.ChatHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(ChatAdapter.ChatHolder holder) {
        return new ChatHolderClickListener(holder);
    }

    @Override
    public void onClick(View v) {
        holder.onAvatarClick(v);
    }
}
