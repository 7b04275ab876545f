package net.qualavex.android.yue.ui.activity;

/**
 * Runnable whose only step is showExpressions on the held ChatActivity.
 */
final class ChatRefreshRunnable implements Runnable {
  private final ChatActivity activity;

  private ChatRefreshRunnable(ChatActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ChatActivity activity) {
    return new ChatRefreshRunnable(activity);
  }

  @Override public void run() {
    activity.showExpressions();
  }
}
