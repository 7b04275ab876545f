/*
 * Built through create and bound to one ForgotPwdActivity; as a raw Action1 it casts each
 * argument, so a value that is not a Throwable throws before onRequestError runs.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

/**
 * Rx error action that sends the Throwable to onRequestError on the held screen.
 */
final class ForgotPwdRequestErrorAction implements Action1 {
  private final ForgotPwdActivity activity;

  private ForgotPwdRequestErrorAction(ForgotPwdActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ForgotPwdActivity activity) {
    return new ForgotPwdRequestErrorAction(activity);
  }

  @Override public void call(Object arg) {
    activity.onRequestError((Throwable) arg);
  }
}
