/*
 * Raw Action1 made through create and bound to one ForgotPwdActivity, so a stream of text-change
 * values can feed onEnsurePwdChanged; it keeps no state between calls.
 */
package net.qualavex.android.yue.ui.activity;

import android.text.Editable;

import rx.functions.Action1;

final class ForgotPwdEnsurePwdAction implements Action1 {
  private final ForgotPwdActivity activity;

  private ForgotPwdEnsurePwdAction(ForgotPwdActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ForgotPwdActivity activity) {
    return new ForgotPwdEnsurePwdAction(activity);
  }

  @Override
  public void call(Object text) {
    // Items must be Editable, or the cast throws ClassCastException; each one goes to
    // onEnsurePwdChanged.
    activity.onEnsurePwdChanged((Editable) text);
  }
}
