/*
 * Butter Knife click binding that forwards a debounced click to ChatActivity.addGifClick; repeat
 * clicks in quick succession are ignored by the base class.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatGifClickListener extends DebouncingOnClickListener {
  final ChatActivity$$ViewBinder binder;
  final ChatActivity activity;

  ChatGifClickListener(ChatActivity$$ViewBinder binder, ChatActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.addGifClick(view);
  }
}
