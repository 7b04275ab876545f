/*
 * Rx error action that casts the failure to Throwable and forwards it to SmsCodeTimer.onCodeError,
 * together with the callback the caller supplied.
 */
package net.qualavex.android.yue.app;


import rx.functions.Action1;

final class ErrorDispatchAction implements Action1 {
    private final SmsCodeTimer timer;
    private final Action1 callback;

    private ErrorDispatchAction(SmsCodeTimer smsCodeTimer, Action1 callback) {
        this.timer = smsCodeTimer;
        this.callback = callback;
    }

    public static Action1 of(SmsCodeTimer smsCodeTimer, Action1 callback) {
        return new ErrorDispatchAction(smsCodeTimer, callback);
    }

    @Override
    public void call(Object object) {
        // The cast relies on this action being used as an onError handler, which receives
        // Throwables.
        this.timer.onCodeError(this.callback, (Throwable) object);
    }
}
