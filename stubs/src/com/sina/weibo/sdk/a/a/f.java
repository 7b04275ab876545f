// Stand-in for the Weibo SDK's IWeiboHandler.Response (obfuscated com.sina.weibo.sdk.a.a.f): a(response) =
// onResponse.
package com.sina.weibo.sdk.a.a;

public interface f {
    void a(c response);
}
