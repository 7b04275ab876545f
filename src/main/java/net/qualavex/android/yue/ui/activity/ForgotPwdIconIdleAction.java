/*
 * RxJava Action0 that calls updateSecurityIconIdle on the held ForgotPwdActivity each time it is
 * invoked. Instances are built only through create.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action0;

final class ForgotPwdIconIdleAction implements Action0 {
  private final ForgotPwdActivity activity;

  private ForgotPwdIconIdleAction(ForgotPwdActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(ForgotPwdActivity activity) {
    return new ForgotPwdIconIdleAction(activity);
  }

  @Override
  public void call() {
    activity.updateSecurityIconIdle();
  }
}
