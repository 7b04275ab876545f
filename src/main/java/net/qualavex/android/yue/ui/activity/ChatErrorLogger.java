package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class ChatErrorLogger implements Action1 {
  /**
   * It holds no state, so one shared instance serves every subscription.
   */
  private static final ChatErrorLogger instance = new ChatErrorLogger();

  private ChatErrorLogger() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override public void call(Object arg) {
    ChatActivity.ignoreError((Throwable) arg);
  }
}
