/*
 * RxJava Action0 that calls resetPhoneState on the held ForgotPwdActivity each time it is invoked.
 * Instances are built only through create.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action0;

final class ForgotPwdResetPhoneAction implements Action0 {
  private final ForgotPwdActivity activity;

  private ForgotPwdResetPhoneAction(ForgotPwdActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(ForgotPwdActivity activity) {
    return new ForgotPwdResetPhoneAction(activity);
  }

  @Override
  public void call() {
    activity.resetPhoneState();
  }
}
