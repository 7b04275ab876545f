/*
 * Butter Knife click binding that forwards a debounced click to ChatActivity.addFriend;
 * DebouncingOnClickListener ignores repeat clicks in quick succession.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatAddFriendClickListener extends DebouncingOnClickListener {
  final ChatActivity$$ViewBinder binder;
  final ChatActivity activity;

  ChatAddFriendClickListener(ChatActivity$$ViewBinder binder, ChatActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.addFriend(view);
  }
}
