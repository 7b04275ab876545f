/*
 * A Runnable that calls DiscoverFragment.reload when run, so a refresh can be passed around as a
 * callback.
 */
package net.qualavex.android.yue.ui.fragment;

final class DiscoverRefreshRunnable implements Runnable {
  private final DiscoverFragment fragment;

  private DiscoverRefreshRunnable(DiscoverFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(DiscoverFragment fragment) {
    return new DiscoverRefreshRunnable(fragment);
  }

  @Override
  public void run() {
    // Each run triggers one reload, and repeated runs are not merged.
    fragment.reload();
  }
}
