package net.qualavex.android.yue.ui.fragment;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Calls reload() on the fragment every time run() is called, on the calling thread.
 */
final class DiscoverRefreshRunnable implements Runnable {
  private final DiscoverFragment fragment;

  private DiscoverRefreshRunnable(DiscoverFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(DiscoverFragment fragment) {
    return new DiscoverRefreshRunnable(fragment);
  }

  @Override
  @LambdaForm$Hidden
  public void run() {
    fragment.reload();
  }
}
