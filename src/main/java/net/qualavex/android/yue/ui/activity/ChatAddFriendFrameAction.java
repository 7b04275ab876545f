/*
 * Keeps one ChatActivity and forwards each value it is called with to showAddFriendFrame; create
 * returns it as a raw Action1, so the compiler does not check what type is emitted.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

/**
 * Rx action that expects an Integer for showAddFriendFrame; a value of any other type fails the
 * cast.
 */
final class ChatAddFriendFrameAction implements Action1 {
  private final ChatActivity activity;

  private ChatAddFriendFrameAction(ChatActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ChatActivity activity) {
    return new ChatAddFriendFrameAction(activity);
  }

  @Override public void call(Object arg) {
    activity.showAddFriendFrame((Integer) arg);
  }
}
