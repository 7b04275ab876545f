/*
 * An RxJava Action1 that passes each error it receives to FlowerSenderFragment.onLoadError.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class FlowerSenderErrorConsumer implements Action1 {
  private final FlowerSenderFragment fragment;

  private FlowerSenderErrorConsumer(FlowerSenderFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(FlowerSenderFragment fragment) {
    return new FlowerSenderErrorConsumer(fragment);
  }

  @Override
  public void call(Object value) {
    // The value is cast to Throwable, so this consumer fits only an error callback.
    fragment.onLoadError((Throwable) value);
  }
}
