/*
 * Raw Action1 made through create and bound to one ForgotPwdActivity, so a stream of text-change
 * values can feed onResetPwdChanged; it keeps no state between calls.
 */
package net.qualavex.android.yue.ui.activity;

import android.text.Editable;

import rx.functions.Action1;

final class ForgotPwdResetPwdAction implements Action1 {
  private final ForgotPwdActivity activity;

  private ForgotPwdResetPwdAction(ForgotPwdActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ForgotPwdActivity activity) {
    return new ForgotPwdResetPwdAction(activity);
  }

  @Override
  public void call(Object text) {
    // Same contract as the other Editable action but routed to onResetPwdChanged; non-Editable
    // items throw.
    activity.onResetPwdChanged((Editable) text);
  }
}
