/*
 * Declares the account, profile, friend, location and messaging endpoints as Retrofit Observables.
 * Login, registration, password reset and most updates are form-encoded, so ApiClient.sign builds
 * their signature from the form text via RequestParams.signQueryString. Image, photo and voice
 * uploads are multipart, with filenames embedded in the part names. Several paths are shared
 * across HTTP methods, such as GET and POST on /user/info and /user/request, and POST and DELETE
 * on /user/photo; Java tells these methods apart by signature.
 */
package net.qualavex.android.yue.net;

import com.squareup.okhttp.RequestBody;

import java.util.List;

import net.qualavex.android.yue.bean.Audio;
import net.qualavex.android.yue.bean.ChatMsg;
import net.qualavex.android.yue.bean.Destiny;
import net.qualavex.android.yue.bean.ErrorInfo;
import net.qualavex.android.yue.bean.Friend;
import net.qualavex.android.yue.bean.Gallery;
import net.qualavex.android.yue.bean.Gift;
import net.qualavex.android.yue.bean.Image;
import net.qualavex.android.yue.bean.IsSetPassword;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.bean.MsgResponse;
import net.qualavex.android.yue.bean.NearBy;
import net.qualavex.android.yue.bean.SecurityCode;
import net.qualavex.android.yue.bean.UserInfo;
import net.qualavex.android.yue.bean.View;

import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Query;

import rx.Observable;

/**
 * How a request is signed depends on its encoding. FormUrlEncoded bodies go through
 * signQueryString and multipart ones through extractJsonParams only. GET and DELETE calls carry no
 * body, so they sign an empty body string, with their query held in the URL file part.
 */
public interface UserService {
    /**
     * 登录
     * @param mobile 输入的手机号码
     * @param password 密码
     * @param lbs_info 地理位置
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<Login> login(@Field("mobile") String mobile,
                                             @Field("password") String password,
                                             @Field("lbs_info") String lbs_info
    );

    /**
     * 注册
     * @param mobile 输入的手机号码
     * @param security_code 短信验证码
     * @param gender 性别
     * @param lbs_info 地理位置
     */
    @FormUrlEncoded
    @POST("user/reg")
    Observable<Login> register(@Field("mobile") String mobile,
                               @Field("security_code") String security_code,
                               @Field("gender") int gender,
                               @Field("lbs_info") String lbs_info
    );

    /**
     * 找回密码
     * @param mobile 输入的手机号
     * @param security_code 短信验证码
     * @param password 密码
     * @param re_password 确认密码
     */
    @FormUrlEncoded
    @POST("user/resetpassword")
    Observable<ErrorInfo.InfoEntity> forgotPwd(@Field("mobile") String mobile,
                                               @Field("security_code") String security_code,
                                               @Field("password") String password,
                                               @Field("re_password") String re_password
    );

    /**
     * @return gallery list
     */
    @GET("user/gallery")
    Observable<List<Gallery>> getGallery();

    /**
     * 获取验证码
     * @param mobile 輸入的手机号码
     */
    @GET("user/securitycode")
    Observable<SecurityCode> getSecurityCode(@Query("mobile") String mobile,
                                             @Query("type") String type
    );

    /**
     * @param view_uid 对方的uid
     * @return gift
     */
    @GET("/user/gift")
    Observable<Gift> gift(@Query("view_uid") long view_uid);

    /**
     * 获取用户信息
     */
    @GET("/user/info")
    Observable<UserInfo> info();

    /**
     * Posts nickname, birthday, height and weight as a form to /user/info, the same path the
     * parameterless info() reads with GET. The birthday field carries the raw long timestamp the
     * caller passes.
     */
    @FormUrlEncoded
    @POST("/user/info")
    Observable<Object> info(@Field("nickname") String nickname,
                            @Field("birthday") long timestamp,
                            @Field("height") int height,
                            @Field("weight") int weight);

    /**
     * upload image
     */
    @Multipart
    @POST("/user/image")
    Observable<Image> image(@Part("image\"; filename=\"image.jpg\"")RequestBody image);

    /**
     * upload photos
     * @return upload result
     */
    @Multipart
    @POST("user/photo")
    Observable<Object> photo(@Part("photo\"; filename=\"photo.jpg\"")RequestBody photo);

    /**
     * upload voice
     * @param audio_duration 语音的时长
     */@Multipart
    @POST("/user/voice")
    Observable<Audio> voice(@Part("voice\"; filename=\"voice.amr\"") RequestBody voice,
                            @Part("audio_duration") long audio_duration);

    /**
     * Posts one uid as a form to /user/request and returns ErrorInfo.InfoEntity; the overload
     * below reads the same path with GET.
     */
    @FormUrlEncoded
    @POST("/user/request")
    Observable<ErrorInfo.InfoEntity> request(@Field("uid") long uid);

    /**
     * Reads /user/request with no parameters and parses the reply as a Friend list.
     */
    @GET("/user/request")
    Observable<List<Friend>> request();

    /**
     * @param uid 用户UID
     */
    @FormUrlEncoded
    @POST("/user/dorequest")
    Observable<Object> dorequest(@Field("uid") long uid,
                                 @Field("type") int type);

    /**
     * @return friend list
     */
    @GET("user/friend")
    Observable<List<Friend>> friend();

    /**
     * 删除好友
     * @param uid 用户UID
     */
    @DELETE("/user/friend")
    Observable<ErrorInfo.InfoEntity> friendDelete(@Query("uid") long uid);

    /**
     * The Java parameter is named uid, but it is sent under the field to_uid.
     */
    @FormUrlEncoded
    @POST("/user/greet")
    Observable<ErrorInfo.InfoEntity> greet(@Field("to_uid") long uid);

    /**
     * @param view_uid 对方的uid
     */
    @GET("/user/view")
    Observable<View> view(@Query("view_uid") long view_uid);

    /**
     * @return 附近的人
     */
    @GET("/user/nearby")
    Observable<List<NearBy>> nearBy();

    /**
     * 更新地理位置
     * @param lbs_info 地理位置
     * @return update result
     */
    @FormUrlEncoded
    @PUT("/user/location")
    Observable<Object> location(@Field("lbs_info") String lbs_info);

    /**
     * 发送消息
     * @param to_uid 被发送的用户uid
     * @param message 消息内容
     * @param type 发送消息类型
     * @param metadata 消息附加数据
     */
    @FormUrlEncoded
    @POST("/user/message")
    Observable<MsgResponse> message(@Field("to_uid") long to_uid,
                                    @Field("message") String message,
                                    @Field("type") int type,
                                    @Field("metadata") String metadata);

    /**
     * 获取消息列表
     */
    @GET("user/messagelist")
    Observable<ChatMsg> messageList(@Query("start_msg_id") long start_msg_id);

    /**
     * 修改头像
     * @return update result
     */
    @FormUrlEncoded
    @PUT("/user/avatar")
    Observable<Object> avatar(@Field("photo_id") long photo_id);

    /**
     * 删除相册照片
     * @param photo_id 相册照片id
     */
    @DELETE("/user/photo")
    Observable<Object> photo(@Query("photo_id") long photo_id);

    /**
     * 加入黑名单
     * @param to_uid 用户uid
     */@FormUrlEncoded
    @POST("/user/blacklist")
    Observable<Object> blacklist(@Field("to_uid") long to_uid);

    /**
     * Whether a password is set
     */
    @GET("/user/issetpassword")
    Observable<IsSetPassword> isSetPassword();

    /**
     * Appointment of Destiny
     * @return Destiny list
     */
    @GET("user/destiny")
    Observable<List<Destiny>> destiny();

    /**
     * 意见反馈
     * @param content 反馈内容
     */
    @FormUrlEncoded
    @POST("user/feedback")
    Observable<ErrorInfo.InfoEntity> feedback(@Field("content") String content);

}
