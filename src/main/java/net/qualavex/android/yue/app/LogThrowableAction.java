/*
 * Shared stateless Rx error action that casts its argument to Throwable and passes it to
 * WxResultHandler.logError.
 */
package net.qualavex.android.yue.app;


import rx.functions.Action1;

final class LogThrowableAction implements Action1 {
    private static final LogThrowableAction instance = new LogThrowableAction();

    private LogThrowableAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object object) {
        WxResultHandler.logError((Throwable) object);
    }
}
