// Stand-in for the Weibo SDK's IWeiboShareAPI (obfuscated com.sina.weibo.sdk.a.a.g): a() = registerApp,
// a(intent, handler) = handleWeiboResponse.
package com.sina.weibo.sdk.a.a;

import android.content.Intent;

public interface g {
    boolean a();

    boolean a(Intent intent, f handler);
}
