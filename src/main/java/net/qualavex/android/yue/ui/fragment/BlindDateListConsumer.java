/*
 * An RxJava Action1 that hands each loaded list to BlindDateFragment.onLoadSuccess, along with the
 * time value fixed at creation, so the fragment receives both together.
 */
package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import rx.functions.Action1;

final class BlindDateListConsumer implements Action1 {
  private final BlindDateFragment fragment;

  private final long time;

  private BlindDateListConsumer(BlindDateFragment fragment, long time) {
    this.fragment = fragment;
    this.time = time;
  }

  public static Action1 create(BlindDateFragment fragment, long time) {
    return new BlindDateListConsumer(fragment, time);
  }

  @Override
  public void call(Object value) {
    // This is a raw List cast, so element types are not checked here.
    fragment.onLoadSuccess(time, (List) value);
  }
}
