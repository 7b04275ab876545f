/*
 * Built through create and bound to one ForgotPwdActivity; as an Action0 it takes no value, so it
 * fits a completion or unsubscribe hook, and each call runs clearPhoneState.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action0;

/**
 * Rx action with no argument whose only step is clearPhoneState on the held screen.
 */
final class ForgotPwdClearPhoneAction implements Action0 {
  private final ForgotPwdActivity activity;

  private ForgotPwdClearPhoneAction(ForgotPwdActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(ForgotPwdActivity activity) {
    return new ForgotPwdClearPhoneAction(activity);
  }

  @Override public void call() {
    activity.clearPhoneState();
  }
}
