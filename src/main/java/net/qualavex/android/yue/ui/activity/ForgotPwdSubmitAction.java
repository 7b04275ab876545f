package net.qualavex.android.yue.ui.activity;

import rx.functions.Action0;

/**
 * Rx action with no argument that calls onPhoneNumChanged on the held forgot-password screen.
 */
final class ForgotPwdSubmitAction implements Action0 {
  private final ForgotPwdActivity activity;

  private ForgotPwdSubmitAction(ForgotPwdActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(ForgotPwdActivity activity) {
    return new ForgotPwdSubmitAction(activity);
  }

  @Override public void call() {
    activity.onPhoneNumChanged();
  }
}
