/*
 * Shared stateless Rx next-action that passes each emitted result, unchanged, to
 * LocationReceiver.logResult.
 */
package net.qualavex.android.yue.app;


import rx.functions.Action1;

final class LogObjectAction implements Action1 {
    private static final LogObjectAction instance = new LogObjectAction();

    private LogObjectAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object object) {
        LocationReceiver.logResult(object);
    }
}
