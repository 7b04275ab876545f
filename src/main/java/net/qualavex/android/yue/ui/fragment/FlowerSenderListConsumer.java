/*
 * An RxJava Action1 that hands each emitted list of senders to FlowerSenderFragment.showSenders.
 */
package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import rx.functions.Action1;

final class FlowerSenderListConsumer implements Action1 {
  private final FlowerSenderFragment fragment;

  private FlowerSenderListConsumer(FlowerSenderFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(FlowerSenderFragment fragment) {
    return new FlowerSenderListConsumer(fragment);
  }

  @Override
  public void call(Object value) {
    // This is a raw List cast, so element types go unchecked, and a non-List value throws
    // ClassCastException.
    fragment.showSenders((List) value);
  }
}
