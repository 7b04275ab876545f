package net.qualavex.android.yue.ui.activity;

import android.text.Editable;

import rx.functions.Action1;

final class ForgotPwdEditableAction2 implements Action1 {
  private final ForgotPwdActivity activity;

  private ForgotPwdEditableAction2(ForgotPwdActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ForgotPwdActivity activity) {
    return new ForgotPwdEditableAction2(activity);
  }

  @Override
  public void call(Object text) {
    // Same contract as the other Editable action but routed to onResetPwdChanged; non-Editable
    // items throw.
    activity.onResetPwdChanged((Editable) text);
  }
}
