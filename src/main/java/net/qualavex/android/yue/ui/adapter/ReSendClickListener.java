/*
 * Extends ButterKnife's DebouncingOnClickListener and overrides doClick to call the chat holder's
 * reSend with the clicked view; the holder and binder are fixed at construction.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

class ReSendClickListener extends butterknife.internal.DebouncingOnClickListener {
    final ChatAdapter$ChatHolder$$ViewBinder binder;
    final ChatAdapter.ChatHolder holder;

    ReSendClickListener(ChatAdapter$ChatHolder$$ViewBinder binder, ChatAdapter.ChatHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.reSend(view);
    }
}
