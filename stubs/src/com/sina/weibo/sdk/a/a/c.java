// Stand-in for the Weibo SDK's BaseResponse (obfuscated com.sina.weibo.sdk.a.a.c): a share response.
package com.sina.weibo.sdk.a.a;

public class c {
    public c() {
    }
}
