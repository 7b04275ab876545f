/*
 * Reuses the parent's WeChat intent handling unchanged and only routes each response to the
 * payment result handling instead of the sign-in one.
 */
package com.qualavex.hljy.wxapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

import net.qualavex.android.yue.app.WxResultHandler;

/**
 * Started by WeChat (at the app's package + ".wxapi") with the answer to a payment; the answer
 * goes to WxResultHandler, which shows it and finishes this activity.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        WxResultHandler.handlePayResp(resp, this);
    }
}
