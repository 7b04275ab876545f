/*
 * Shared stateless Rx error action that casts its argument to Throwable and passes it to
 * ChatActivity.printError, so any non-Throwable argument fails the cast.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class ChatErrorReporter implements Action1 {
  private static final ChatErrorReporter instance = new ChatErrorReporter();

  private ChatErrorReporter() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override public void call(Object arg) {
    ChatActivity.printError((Throwable) arg);
  }
}
