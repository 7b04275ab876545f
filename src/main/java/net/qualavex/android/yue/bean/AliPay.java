package net.qualavex.android.yue.bean;

/**
 * 支付宝返回的数据
 * 当使用支付宝 channel 时, 返回的支付所需必要参数
 */

public class AliPay {
	/**
	 * A single string, not split into fields here.
	 */
	public String parameter;
}
