/*
 * Wraps a BlindDateDetailActivity in a Runnable whose run calls the activity's refresh, so a
 * refresh can be posted or scheduled like any other task.
 */
package net.qualavex.android.yue.ui.activity;

final class BlindDateRefreshRunnable implements Runnable {
  private final BlindDateDetailActivity activity;

  private BlindDateRefreshRunnable(BlindDateDetailActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(BlindDateDetailActivity activity) {
    return new BlindDateRefreshRunnable(activity);
  }

  @Override
  public void run() {
    activity.refresh();
  }
}
