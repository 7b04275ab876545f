// Stand-in for the WeChat SDK's IWXAPI: app registration, sending a request, the installed WeChat's API level,
// and reading WeChat's answer from the intent that started a wxapi callback activity.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    int getWXAppSupportAPI();

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
