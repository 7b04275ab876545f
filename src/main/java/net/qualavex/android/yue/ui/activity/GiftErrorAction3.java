package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class GiftErrorAction3 implements Action1 {
  private final GiftActivity activity;

  private GiftErrorAction3(GiftActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(GiftActivity activity) {
    return new GiftErrorAction3(activity);
  }

  @Override
  public void call(Object error) {
    // Routes errors to onPayFailed, apart from the gift and send error actions.
    activity.onPayFailed((Throwable) error);
  }
}
