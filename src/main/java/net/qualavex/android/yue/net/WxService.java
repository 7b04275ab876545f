/*
 * Declares one parameterless GET with a fixed plat=android query, parsed into WxPay.
 */
package net.qualavex.android.yue.net;

import net.qualavex.android.yue.bean.WxPay;

import retrofit.http.GET;

import rx.Observable;

public interface WxService {

    @GET("/pub_v2/app/app_pay.php?plat=android")
    Observable<WxPay> appPay();
}
