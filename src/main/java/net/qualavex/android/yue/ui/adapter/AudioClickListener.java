/*
 * Binds a chat audio holder, a path string and a ChatItem when created, so that a later click
 * calls that holder's onAudioClick with all three plus the clicked view; only create builds
 * instances.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.dbmodel.ChatItem;

final class AudioClickListener implements View.OnClickListener {
    private final ChatAdapter.AudioHolder holder;
    private final String path;
    private final ChatItem item;

    private AudioClickListener(ChatAdapter.AudioHolder holder, String path, ChatItem item) {

        this.holder = holder;
        this.path = path;
        this.item = item;
    }

    public static View.OnClickListener create(ChatAdapter.AudioHolder holder, String path, ChatItem item) {
        return new AudioClickListener(holder, path, item);
    }

    @Override
    public void onClick(View v) {
        holder.onAudioClick(path, item, v);
    }
}
