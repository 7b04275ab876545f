/*
 * Declares two form-encoded POSTs, both parsed into WeChatPay: pay sends fee as a String and gid,
 * and gift sends to_uid and gid.
 */
package net.qualavex.android.yue.net;

import net.qualavex.android.yue.bean.WeChatPay;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface WechatService {

    @FormUrlEncoded
    @POST("/wechat/pay")
    Observable<WeChatPay> pay(@Field("fee") String fee, @Field("gid") long gid);

    @FormUrlEncoded
    @POST("/wechat/gift")
    Observable<WeChatPay> gift(@Field("to_uid") long toUid, @Field("gid") long gid);
}
