/*
 * An RxJava Action1 that hands each emitted list to FateFragment.showFate.
 */
package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import rx.functions.Action1;

final class FateListConsumer implements Action1 {
  private final FateFragment fragment;

  private FateListConsumer(FateFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(FateFragment fragment) {
    return new FateListConsumer(fragment);
  }

  @Override
  public void call(Object value) {
    // This is a raw List cast, so a value of another type throws ClassCastException.
    fragment.showFate((List) value);
  }
}
