package net.qualavex.android.yue.ui.activity;

import android.os.Bundle;

import net.qualavex.android.yue.app.MMLoveApp;

public class WeiboShareActivity extends BaseActivity implements com.sina.weibo.sdk.a.a.f {

    com.sina.weibo.sdk.a.a.g weiboHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the app's stored Weibo app id.
        weiboHandler = com.sina.weibo.sdk.a.a.p.a(this, MMLoveApp.wbAppId);
        weiboHandler.a();

        // The intent is only passed on when the activity is being re-created from saved state.
        if (savedInstanceState != null) {
            weiboHandler.a(getIntent(), this);
        }
    }

    @Override
    public void a(com.sina.weibo.sdk.a.a.c baseResponse) {
    }
}
