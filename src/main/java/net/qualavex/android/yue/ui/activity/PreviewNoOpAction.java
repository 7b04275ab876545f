/*
 * Action0 whose call runs the static PreviewActivity.doNothing. getInstance always returns the one
 * shared instance, so callers never create their own.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action0;

final class PreviewNoOpAction implements Action0 {

    /**
     * One shared instance, because the call carries no state.
     */
    private static final PreviewNoOpAction INSTANCE = new PreviewNoOpAction();

    private PreviewNoOpAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        PreviewActivity.doNothing();
    }
}
