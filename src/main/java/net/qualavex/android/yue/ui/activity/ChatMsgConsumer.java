package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.ChatMsg;

import rx.functions.Action1;

/**
 * Rx action that passes each ChatMsg to onMessagesLoaded on the held chat screen.
 */
final class ChatMsgConsumer implements Action1 {
  private final ChatActivity activity;

  private ChatMsgConsumer(ChatActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ChatActivity activity) {
    return new ChatMsgConsumer(activity);
  }

  @Override public void call(Object arg) {
    activity.onMessagesLoaded((ChatMsg) arg);
  }
}
