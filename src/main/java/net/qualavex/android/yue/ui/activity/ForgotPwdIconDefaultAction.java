/*
 * RxJava Action0 that, when invoked with no arguments, calls updateSecurityIconDefault on the held
 * ForgotPwdActivity. The static create method is the only way to build one.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action0;

final class ForgotPwdIconDefaultAction implements Action0 {
  private final ForgotPwdActivity activity;

  private ForgotPwdIconDefaultAction(ForgotPwdActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(ForgotPwdActivity activity) {
    return new ForgotPwdIconDefaultAction(activity);
  }

  @Override
  public void call() {
    activity.updateSecurityIconDefault();
  }
}
