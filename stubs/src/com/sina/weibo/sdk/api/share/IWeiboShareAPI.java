// Stand-in for the Weibo SDK's IWeiboShareAPI: registerApp, and handleWeiboResponse that hands an intent's
// response to a handler.
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
