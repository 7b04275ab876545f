package net.qualavex.android.yue.app;

import android.widget.Toast;

import com.tencent.tauth.b_2;
import com.tencent.tauth.d;

import net.qualavex.android.yue.bean.ErrorInfo.InfoEntity;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.PayService;
import net.qualavex.android.yue.util.RxSchedulers;

public class ShareListener implements b_2 {

    @Override
    public void a() {

    }

    @Override
    public void a(Object o) {
        Toast.makeText(MMLoveApp.instance, "分享成功", Toast.LENGTH_LONG).show();

        RxSchedulers.applySchedulers(ApiClient.retrofit.create(PayService.class)
                .prize(2))
                .subscribe(ErrorInfoAction.getInstance(), ThrowableAction.getInstance());
    }

    @Override
    public void a(d uiError) {

    }

    static void showError(InfoEntity info) {
    }

    static void showError(Throwable throwable) {
    }

}
