/*
 * An RxJava Action1 that passes each error it receives to DiscoverFragment.onLoadError.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class DiscoverErrorConsumer implements Action1 {
  private final DiscoverFragment fragment;

  private DiscoverErrorConsumer(DiscoverFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(DiscoverFragment fragment) {
    return new DiscoverErrorConsumer(fragment);
  }

  @Override
  public void call(Object value) {
    // The value is cast to Throwable, so this consumer suits only an error callback.
    fragment.onLoadError((Throwable) value);
  }
}
