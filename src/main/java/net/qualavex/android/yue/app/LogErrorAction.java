/*
 * Shared stateless Rx error action that casts its argument to Throwable and passes it to
 * LocationReceiver.logError.
 */
package net.qualavex.android.yue.app;


import rx.functions.Action1;

final class LogErrorAction implements Action1 {
    private static final LogErrorAction instance = new LogErrorAction();

    private LogErrorAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object object) {
        LocationReceiver.logError((Throwable) object);
    }
}
