/*
 * Shared stateless Rx error action that casts its argument to Throwable and passes it to
 * ExpressionCache.logError.
 */
package net.qualavex.android.yue.app;


import rx.functions.Action1;

final class ExpressionErrorAction implements Action1 {
    private static final ExpressionErrorAction instance = new ExpressionErrorAction();

    private ExpressionErrorAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object object) {
        ExpressionCache.logError((Throwable) object);
    }
}
