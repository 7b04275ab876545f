// Stand-in for the Weibo SDK's WeiboShareSDK: createWeiboAPI. The API talks to no Weibo client: registering
// answers true, and an intent holds no response (handleWeiboResponse answers false and calls no handler).
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

public final class WeiboShareSDK {
    private WeiboShareSDK() {
    }

    /**
     * context and appKey are ignored, though the SDK's factory uses them to reach the Weibo
     * client.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                return false;
            }
        };
    }
}
