// Stand-in for the Weibo SDK's BaseResponse: a share response.
package com.sina.weibo.sdk.api.share;

/**
 * Unlike the SDK's class, this response carries no errCode or errMsg.
 */
public class BaseResponse {
    public BaseResponse() {
    }
}
