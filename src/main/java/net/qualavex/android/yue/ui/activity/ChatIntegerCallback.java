package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

/**
 * Rx action that expects an Integer for showAddFriendFrame; a value of any other type fails the
 * cast.
 */
final class ChatIntegerCallback implements Action1 {
  private final ChatActivity activity;

  private ChatIntegerCallback(ChatActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ChatActivity activity) {
    return new ChatIntegerCallback(activity);
  }

  @Override public void call(Object arg) {
    activity.showAddFriendFrame((Integer) arg);
  }
}
