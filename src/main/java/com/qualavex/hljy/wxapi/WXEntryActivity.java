/*
 * Gets the WeChat result in onCreate and again on each new intent. In both cases the intent is
 * passed to the WeChat API object, which calls onReq or onResp back on this activity, and every
 * response goes to the sign-in result handling.
 */
package com.qualavex.hljy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.app.WxResultHandler;

/**
 * Started by WeChat (at the app's package + ".wxapi") with the answer to a sign-in or a share;
 * the answer goes to WxResultHandler, which shows it and finishes this activity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created only in onCreate, which onNewIntent relies on having run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, MMLoveApp.wxAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest WeChat answer rather than the one that
        // first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests sent from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WxResultHandler.handleAuthResp(resp, this);
    }
}
