/*
 * Rx error callback for a GiftActivity. create returns a new instance that holds the activity, and
 * each call passes the emitted item to onSendError as a Throwable.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class GiftSendErrorAction implements Action1 {
  private final GiftActivity activity;

  private GiftSendErrorAction(GiftActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(GiftActivity activity) {
    return new GiftSendErrorAction(activity);
  }

  @Override
  public void call(Object error) {
    // Error callback routed to onSendError; a non-Throwable item throws on the cast.
    activity.onSendError((Throwable) error);
  }
}
