/*
 * Rx error callback tied to one GiftActivity. Each call casts the emitted item to Throwable and
 * hands it to onPayFailed, and create builds a new instance on every call.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class GiftPayFailedAction implements Action1 {
  private final GiftActivity activity;

  private GiftPayFailedAction(GiftActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(GiftActivity activity) {
    return new GiftPayFailedAction(activity);
  }

  @Override
  public void call(Object error) {
    // Routes errors to onPayFailed, apart from the gift and send error actions.
    activity.onPayFailed((Throwable) error);
  }
}
