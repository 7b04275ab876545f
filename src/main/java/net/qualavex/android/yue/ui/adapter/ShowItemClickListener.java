/*
 * Routes a tap to ShowHolder.onAuthorClick, with the show captured when the listener was made.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.bean.TopicShow;

/**
 * Binds one holder and one TopicShow at creation, so a click opens the author it was bound with.
 */
final class ShowItemClickListener implements View.OnClickListener {
    private final ShowHolder holder;
    private final TopicShow show;

    private ShowItemClickListener(ShowHolder holder, TopicShow show) {
        this.holder = holder;
        this.show = show;
    }

    /**
     * A new listener is needed at each bind, since a reused one would pass the show from the
     * earlier bind.
     */
    public static View.OnClickListener create(ShowHolder holder, TopicShow show) {
        return new ShowItemClickListener(holder, show);
    }

    @Override
    public void onClick(View v) {
        holder.onAuthorClick(show, v);
    }
}
