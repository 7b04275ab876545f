/*
 * An RxJava Action1 that passes each emitted list to DiscoverFragment.saveAndShow.
 */
package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import rx.functions.Action1;

final class DiscoverListConsumer implements Action1 {
  private final DiscoverFragment fragment;

  private DiscoverListConsumer(DiscoverFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(DiscoverFragment fragment) {
    return new DiscoverListConsumer(fragment);
  }

  @Override
  public void call(Object value) {
    // The value is cast to a raw List, so element types are not checked here.
    fragment.saveAndShow((List) value);
  }
}
