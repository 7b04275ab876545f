// Stand-in for the Weibo SDK's IWeiboHandler: its Response is what gets a share's answer.
package com.sina.weibo.sdk.api.share;

/**
 * The SDK also declares a Request handler here; this stub has only Response.
 */
public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
