package net.qualavex.android.yue.bean;

/**
 * Return type of WxService.appPay, which nothing calls; no field is read.
 */
public class WxPay {
}
