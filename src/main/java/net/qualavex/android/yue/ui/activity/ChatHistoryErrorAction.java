/*
 * Raw Action1 made through create and bound to one ChatActivity; an argument that is not a
 * Throwable throws ClassCastException here before onHistoryLoadError runs.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

/**
 * Rx error action that casts its argument to Throwable and passes it to onHistoryLoadError on the chat
 * screen.
 */
final class ChatHistoryErrorAction implements Action1 {
  private final ChatActivity activity;

  private ChatHistoryErrorAction(ChatActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ChatActivity activity) {
    return new ChatHistoryErrorAction(activity);
  }

  @Override public void call(Object arg) {
    activity.onHistoryLoadError((Throwable) arg);
  }
}
