package net.qualavex.android.yue.ui.adapter;

final class ErrorLogAction implements rx.functions.Action1 {
    /**
     * It holds no state, so one shared instance serves every subscription.
     */
    private static final ErrorLogAction instance = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ChatAdapter.AudioHolder.logError(((java.lang.Throwable)throwable));
    }
}
