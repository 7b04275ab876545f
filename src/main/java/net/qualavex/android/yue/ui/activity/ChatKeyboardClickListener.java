/*
 * Butter Knife click binding that forwards a debounced click to ChatActivity.keyboardClick; repeat
 * clicks in quick succession are ignored by the base class.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatKeyboardClickListener extends DebouncingOnClickListener {
  final ChatActivity$$ViewBinder binder;
  final ChatActivity activity;

  ChatKeyboardClickListener(ChatActivity$$ViewBinder binder, ChatActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.keyboardClick(view);
  }
}
