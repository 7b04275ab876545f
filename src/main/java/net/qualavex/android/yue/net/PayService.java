/*
 * Declares the payment endpoints as Observables. buy and giveFlower are form posts; the rest are
 * GETs. message and flower both parse into PayMsg, while buy and prize parse into
 * ErrorInfo.InfoEntity.
 */
package net.qualavex.android.yue.net;

import net.qualavex.android.yue.bean.Charge;
import net.qualavex.android.yue.bean.ErrorInfo;
import net.qualavex.android.yue.bean.PayMsg;
import net.qualavex.android.yue.bean.VIP;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface PayService {

    /**
     * 购买
     */
    @FormUrlEncoded
    @POST("/pay/buy")
    Observable<ErrorInfo.InfoEntity> buy(@Field("goods_id") long goods_id);

    /**
     * 获取充值列表
     */
    @GET("/pay/charge")
    Observable<Charge> charge();

    /**
     * 获取vip费用
     */
    @GET("/pay/vip")
    Observable<VIP> vip();

    /**
     * 消息费用
     */
    @GET("/pay/message")
    Observable<PayMsg> message();

    /**
     * 鲜花费用
     */
    @GET("/pay/flower")
    Observable<PayMsg> flower();

    /**
     * 领取奖励
     */
    @GET("/pay/prize")
    Observable<ErrorInfo.InfoEntity> prize(@Query("type") int type);

    /**
     * Sends no parameters, and its Object result type means no specific bean describes the reply.
     */
    @GET("/pay/receive")
    Observable<Object> receive();

    /**
     * 赠送鲜花
     */
    @FormUrlEncoded
    @POST("/pay/giveflower")
    Observable<Object> giveFlower(@Field("topic_id") long topic_id, @Field("amount") int amount);
}
