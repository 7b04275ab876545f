/*
 * Shared stateless Rx next-action for the prize request: casts each emitted item to
 * ErrorInfo.InfoEntity and passes it to WxResultHandler.logErrorInfo.
 */
package net.qualavex.android.yue.app;


import net.qualavex.android.yue.bean.ErrorInfo;

import rx.functions.Action1;

final class ShowErrorInfoAction implements Action1 {
    private static final ShowErrorInfoAction instance = new ShowErrorInfoAction();

    private ShowErrorInfoAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object object) {
        WxResultHandler.logErrorInfo((ErrorInfo.InfoEntity) object);
    }
}
