/*
 * Adapts an untyped RxJava Action1 into a call to ShareListener.showError; one stateless instance
 * is shared by every subscription.
 */
package net.qualavex.android.yue.app;

import net.qualavex.android.yue.bean.ErrorInfo.InfoEntity;

final class ErrorInfoAction implements rx.functions.Action1 {
    private static final ErrorInfoAction INSTANCE = new ErrorInfoAction();

    private ErrorInfoAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @java.lang.Override
    public void call(java.lang.Object info) {
        // The cast is unchecked, so an emission that is not an InfoEntity throws
        // ClassCastException.
        ShareListener.showError((InfoEntity) info);
    }
}
