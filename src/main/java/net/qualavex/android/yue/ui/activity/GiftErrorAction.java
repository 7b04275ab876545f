/*
 * Raw RxJava Action1 that forwards each emitted value to GiftActivity.onGiftError, cast to
 * Throwable.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class GiftErrorAction implements Action1 {
  private final GiftActivity activity;

  private GiftErrorAction(GiftActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(GiftActivity activity) {
    return new GiftErrorAction(activity);
  }

  @Override
  public void call(Object error) {
    activity.onGiftError((Throwable) error);
  }
}
