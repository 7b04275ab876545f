/*
 * Stateless singleton Action1 that casts each emitted object to Throwable and passes it to
 * ShareListener.showError, for use as an RxJava error callback.
 */
package net.qualavex.android.yue.app;

final class ThrowableAction implements rx.functions.Action1 {
    private static final ThrowableAction INSTANCE = new ThrowableAction();
    private ThrowableAction() {
    }
    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }
    @java.lang.Override
    public void call(java.lang.Object throwable) {
        ShareListener.showError((Throwable)throwable);
    }
}
