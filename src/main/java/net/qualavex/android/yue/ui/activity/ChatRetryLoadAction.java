/*
 * Built through create and bound to one ChatActivity; as a raw Action1 it casts each argument to
 * Throwable, so any other value throws ClassCastException before retryLoad runs.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

/**
 * Rx error action that sends the Throwable to retryLoad on the chat screen.
 */
final class ChatRetryLoadAction implements Action1 {
  private final ChatActivity activity;

  private ChatRetryLoadAction(ChatActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ChatActivity activity) {
    return new ChatRetryLoadAction(activity);
  }

  @Override public void call(Object arg) {
    activity.retryLoad((Throwable) arg);
  }
}
