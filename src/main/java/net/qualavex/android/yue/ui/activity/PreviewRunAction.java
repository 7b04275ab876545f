package net.qualavex.android.yue.ui.activity;

import rx.functions.Action0;

final class PreviewRunAction implements Action0 {

    /**
     * One shared instance, because the call carries no state.
     */
    private static final PreviewRunAction INSTANCE = new PreviewRunAction();

    private PreviewRunAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        PreviewActivity.doNothing();
    }
}
