/*
 * Captures a CommentItemHolder and the CommentItem it should act on, then routes each click to the
 * holder's onItemClick with that item and the clicked view; instances come only from create.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.bean.CommentItem;

final class CommentClickListener implements View.OnClickListener {
    private final CommentItemHolder holder;
    private final CommentItem item;

    private CommentClickListener(CommentItemHolder holder, CommentItem item) {

        this.holder = holder;
        this.item = item;
    }

    public static View.OnClickListener create(CommentItemHolder holder, CommentItem item) {
        return new CommentClickListener(holder, item);
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick(item, v);
    }
}
