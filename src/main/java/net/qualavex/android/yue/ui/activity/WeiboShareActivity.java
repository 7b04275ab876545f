/*
 * Registers the app with the Weibo share SDK on create. Only when the activity is recreated from
 * saved state does it pass the intent to the SDK, with this activity as the response handler.
 * onResponse ignores whatever result arrives.
 */
package net.qualavex.android.yue.ui.activity;

import android.os.Bundle;

import net.qualavex.android.yue.app.MMLoveApp;

public class WeiboShareActivity extends BaseActivity implements com.sina.weibo.sdk.api.share.IWeiboHandler.Response {

    com.sina.weibo.sdk.api.share.IWeiboShareAPI weiboHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weiboHandler = com.sina.weibo.sdk.api.share.WeiboShareSDK.createWeiboAPI(this, MMLoveApp.wbAppId);
        weiboHandler.registerApp();

        if (savedInstanceState != null) {
            weiboHandler.handleWeiboResponse(getIntent(), this);
        }
    }

    @Override
    public void onResponse(com.sina.weibo.sdk.api.share.BaseResponse baseResponse) {
    }
}
