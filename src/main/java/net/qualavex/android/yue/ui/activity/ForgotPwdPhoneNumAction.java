/*
 * Made only through create and bound to one ForgotPwdActivity; it takes no argument, so each call
 * to it leads to one call of onPhoneNumChanged.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action0;

/**
 * Rx action with no argument that calls onPhoneNumChanged on the held forgot-password screen.
 */
final class ForgotPwdPhoneNumAction implements Action0 {
  private final ForgotPwdActivity activity;

  private ForgotPwdPhoneNumAction(ForgotPwdActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(ForgotPwdActivity activity) {
    return new ForgotPwdPhoneNumAction(activity);
  }

  @Override public void call() {
    activity.onPhoneNumChanged();
  }
}
