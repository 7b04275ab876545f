/*
 * Holds the WeChat payment parameters as strings, one field for each request field.
 */
package net.qualavex.android.yue.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数，原样填入PayReq
 */
public class WeChatPay {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
    /**
     * package is a Java keyword, so the field is named packageX and Gson's annotation maps it to
     * the JSON key "package".
     */
    @SerializedName("package")
    public String packageX;
}
