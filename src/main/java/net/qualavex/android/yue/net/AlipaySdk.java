/*
 * Declares two form-encoded POSTs, each parsed into an AliPay bean: gift sends to_uid and gid, and
 * pay sends fee as a String and gid. Because these are form bodies, ApiClient.sign signs their
 * field text.
 */
package net.qualavex.android.yue.net;

import net.qualavex.android.yue.bean.AliPay;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface AlipaySdk {

    @FormUrlEncoded
    @POST("/alipaysdk/gift")
    Observable<AliPay> gift(@Field("to_uid") long toUid, @Field("gid") long gid);

    @FormUrlEncoded
    @POST("/alipaysdk/pay")
    Observable<AliPay> pay(@Field("fee") String fee, @Field("gid") long gid);
}
