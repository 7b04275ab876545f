/*
 * Forwards each argument, cast to Throwable, to the static ChatActivity.ignoreError, and a value
 * of another type fails the cast. Callers can get it only through getInstance.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class ChatIgnoreErrorAction implements Action1 {
  /**
   * It holds no state, so one shared instance serves every subscription.
   */
  private static final ChatIgnoreErrorAction instance = new ChatIgnoreErrorAction();

  private ChatIgnoreErrorAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override public void call(Object arg) {
    ChatActivity.ignoreError((Throwable) arg);
  }
}
