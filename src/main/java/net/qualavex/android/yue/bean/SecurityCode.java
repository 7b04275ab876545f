package net.qualavex.android.yue.bean;

/**
 * 获取短信验证码的返回
 */
public class SecurityCode {
}
