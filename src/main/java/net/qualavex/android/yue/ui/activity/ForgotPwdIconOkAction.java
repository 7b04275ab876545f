/*
 * RxJava Action0 that calls updateSecurityIconOk on the held ForgotPwdActivity each time it is
 * invoked. Instances are built only through create.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action0;

final class ForgotPwdIconOkAction implements Action0 {
  private final ForgotPwdActivity activity;

  private ForgotPwdIconOkAction(ForgotPwdActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(ForgotPwdActivity activity) {
    return new ForgotPwdIconOkAction(activity);
  }

  @Override
  public void call() {
    activity.updateSecurityIconOk();
  }
}
