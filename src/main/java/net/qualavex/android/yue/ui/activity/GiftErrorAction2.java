package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class GiftErrorAction2 implements Action1 {
  private final GiftActivity activity;

  private GiftErrorAction2(GiftActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(GiftActivity activity) {
    return new GiftErrorAction2(activity);
  }

  @Override
  public void call(Object error) {
    // Error callback routed to onSendError; a non-Throwable item throws on the cast.
    activity.onSendError((Throwable) error);
  }
}
