/*
 * Made only through create, bound to one ChatActivity and returned as a raw Action1; each emitted
 * value is cast and passed to loadMessages.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

/**
 * Rx action that expects a Long for loadMessages; a value of any other type fails the cast.
 */
final class ChatLoadMessagesAction implements Action1 {
  private final ChatActivity activity;

  private ChatLoadMessagesAction(ChatActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ChatActivity activity) {
    return new ChatLoadMessagesAction(activity);
  }

  @Override public void call(Object arg) {
    activity.loadMessages((Long) arg);
  }
}
