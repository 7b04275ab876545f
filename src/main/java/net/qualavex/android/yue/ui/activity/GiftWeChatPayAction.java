/*
 * Raw RxJava Action1 that, for each emitted value, calls GiftActivity.payByWeChat with the IWXAPI
 * captured at creation and the value cast to WeChatPay.
 */
package net.qualavex.android.yue.ui.activity;

import com.tencent.mm.sdk.openapi.IWXAPI;

import net.qualavex.android.yue.bean.WeChatPay;

import rx.functions.Action1;

final class GiftWeChatPayAction implements Action1 {
  private final GiftActivity activity;

  private final IWXAPI wxApi;

  private GiftWeChatPayAction(GiftActivity activity, IWXAPI wxApi) {
    this.activity = activity;
    this.wxApi = wxApi;
  }

  public static Action1 create(GiftActivity activity, IWXAPI wxApi) {
    return new GiftWeChatPayAction(activity, wxApi);
  }

  @Override
  public void call(Object pay) {
    // The same wxApi instance is reused for every emission. A value that is not a WeChatPay fails
    // the cast.
    activity.payByWeChat(wxApi, (WeChatPay) pay);
  }
}
