/*
 * Made through create and bound to one ChatActivity, so showExpressions can be posted or scheduled
 * as a Runnable; each run calls it once, on whatever thread runs it.
 */
package net.qualavex.android.yue.ui.activity;

/**
 * Runnable whose only step is showExpressions on the held ChatActivity.
 */
final class ChatShowExpressionsRunnable implements Runnable {
  private final ChatActivity activity;

  private ChatShowExpressionsRunnable(ChatActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ChatActivity activity) {
    return new ChatShowExpressionsRunnable(activity);
  }

  @Override public void run() {
    activity.showExpressions();
  }
}
