/*
 * Wraps ChatActivity.showRecordFrame in a Runnable, so it can be posted or scheduled for later.
 */
package net.qualavex.android.yue.ui.activity;

/**
 * Running it only shows the record frame and does nothing else.
 */
final class ShowRecordFrameRunnable implements Runnable {

  private final ChatActivity activity;

  private ShowRecordFrameRunnable(ChatActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new Runnable per call, bound to that activity.
   */
  public static Runnable create(ChatActivity activity) {
    return new ShowRecordFrameRunnable(activity);
  }

  @Override
  public void run() {
    activity.showRecordFrame();
  }
}
