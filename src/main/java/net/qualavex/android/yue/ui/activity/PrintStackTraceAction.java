/*
 * Shared, stateless RxJava error callback that casts each emitted item to Throwable and prints its
 * stack trace to standard error.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {

    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
