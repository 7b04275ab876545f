/*
 * Declares one GET of /alipay/pay that sends fee, gid and channelType as query parameters and
 * emits the response as a String.
 */
package net.qualavex.android.yue.net;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface AliPayService {

    @GET("/alipay/pay")
    Observable<String> pay(@Query("fee") long fee, @Query("gid") int gid, @Query("channelType") String channelType);
}
