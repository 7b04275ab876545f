/*
 * Raw RxJava Action1 that passes each emitted value to ForgotPwdActivity.onSecurityCodeReceived as
 * a SecurityCode.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.SecurityCode;

import rx.functions.Action1;

final class ForgotPwdSecurityCodeAction implements Action1 {
  private final ForgotPwdActivity activity;

  private ForgotPwdSecurityCodeAction(ForgotPwdActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ForgotPwdActivity activity) {
    return new ForgotPwdSecurityCodeAction(activity);
  }

  @Override
  public void call(Object code) {
    // The cast throws ClassCastException for any non-SecurityCode value. A null passes through the
    // cast unchanged.
    activity.onSecurityCodeReceived((SecurityCode) code);
  }
}
