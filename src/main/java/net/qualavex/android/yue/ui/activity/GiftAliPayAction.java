package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.AliPay;

import rx.functions.Action1;

/**
 * Raw RxJava Action1 that passes each emitted value to GiftActivity.payByAlipay, cast to AliPay.
 */
final class GiftAliPayAction implements Action1 {
  private final GiftActivity activity;

  private GiftAliPayAction(GiftActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(GiftActivity activity) {
    return new GiftAliPayAction(activity);
  }

  @Override
  public void call(Object pay) {
    activity.payByAlipay((AliPay) pay);
  }
}
