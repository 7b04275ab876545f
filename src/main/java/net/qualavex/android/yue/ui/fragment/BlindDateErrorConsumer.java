/*
 * An RxJava Action1 that forwards each error to BlindDateFragment.onLoadError, along with the time
 * value captured when the consumer was created.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class BlindDateErrorConsumer implements Action1 {
  private final BlindDateFragment fragment;

  private final long time;

  private BlindDateErrorConsumer(BlindDateFragment fragment, long time) {
    this.fragment = fragment;
    this.time = time;
  }

  public static Action1 create(BlindDateFragment fragment, long time) {
    return new BlindDateErrorConsumer(fragment, time);
  }

  @Override
  public void call(Object value) {
    // The value must be a Throwable, or the cast throws ClassCastException.
    fragment.onLoadError(time, (Throwable) value);
  }
}
