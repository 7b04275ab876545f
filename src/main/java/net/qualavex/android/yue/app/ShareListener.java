/*
 * Receives share callbacks through IUiListener. When a share completes, it shows a toast and
 * reports the share to the server through PayService.prize. The reply and any error are routed to
 * the static showError overloads.
 */
package net.qualavex.android.yue.app;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import net.qualavex.android.yue.bean.ErrorInfo.InfoEntity;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.PayService;
import net.qualavex.android.yue.util.RxSchedulers;

public class ShareListener implements IUiListener {

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object o) {
        Toast.makeText(MMLoveApp.instance, "分享成功", Toast.LENGTH_LONG).show();

        // RxSchedulers builds the request on a new thread and delivers the results on the main
        // thread; ErrorInfoAction and ThrowableAction cast the results before forwarding them.
        RxSchedulers.applySchedulers(ApiClient.retrofit.create(PayService.class)
                .prize(2))
                .subscribe(ErrorInfoAction.getInstance(), ThrowableAction.getInstance());
    }

    @Override
    public void onError(UiError uiError) {

    }

    static void showError(InfoEntity info) {
    }

    static void showError(Throwable throwable) {
    }

}
