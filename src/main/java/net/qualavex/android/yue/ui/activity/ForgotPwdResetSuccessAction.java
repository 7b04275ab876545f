/*
 * Made only through create and bound to one ForgotPwdActivity; because it is a raw Action1, the
 * compiler does not check the emitted type, and each value is cast and passed to
 * onResetPwdSuccess.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.ErrorInfo;

import rx.functions.Action1;

/**
 * Rx action that expects an ErrorInfo.InfoEntity for onResetPwdSuccess; a value of any other type
 * fails the cast.
 */
final class ForgotPwdResetSuccessAction implements Action1 {
  private final ForgotPwdActivity activity;

  private ForgotPwdResetSuccessAction(ForgotPwdActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ForgotPwdActivity activity) {
    return new ForgotPwdResetSuccessAction(activity);
  }

  @Override public void call(Object arg) {
    activity.onResetPwdSuccess((ErrorInfo.InfoEntity) arg);
  }
}
