// Stand-in for the WeChat SDK's WXMediaMessage: what a share request carries.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public IMediaObject mediaObject;
    public String description;

    public interface IMediaObject {
    }
}
