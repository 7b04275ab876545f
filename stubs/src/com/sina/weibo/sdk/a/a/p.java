// Stand-in for the Weibo SDK's WeiboShareSDK (obfuscated com.sina.weibo.sdk.a.a.p): a(context, appKey) =
// createWeiboAPI. The API talks to no Weibo client: registering answers true, and an intent holds no response
// (handleWeiboResponse answers false and calls no handler).
package com.sina.weibo.sdk.a.a;

import android.content.Context;
import android.content.Intent;

public final class p {
    private p() {
    }

    public static g a(Context context, String appKey) {
        return new g() {
            @Override
            public boolean a() {
                return true;
            }

            @Override
            public boolean a(Intent intent, f handler) {
                return false;
            }
        };
    }
}
