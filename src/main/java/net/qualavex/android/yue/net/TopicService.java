/*
 * Declares the topic endpoints as Retrofit Observables: paged lists, topic and friend posts, video
 * upload, comments, likes, flower senders, prize rules and discovery. Posts that carry files are
 * multipart. Each image part name embeds a filename, so the part's Content-Disposition gets a
 * filename attribute, and all nine image slots share the field name topic[], which allows up to
 * nine images per request. Plain posts such as comment and like are form-encoded, so
 * ApiClient.sign signs their field text. Multipart bodies do not match the form type there, so
 * they are signed from RequestParams.extractJsonParams alone.
 */
package net.qualavex.android.yue.net;

import com.squareup.okhttp.RequestBody;

import java.util.List;

import net.qualavex.android.yue.bean.BlindDateDetail;
import net.qualavex.android.yue.bean.CommentItem;
import net.qualavex.android.yue.bean.Discover;
import net.qualavex.android.yue.bean.FlowerSender;
import net.qualavex.android.yue.bean.MyShow;
import net.qualavex.android.yue.bean.PrizeRule;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.bean.UserInfo;
import net.qualavex.android.yue.bean.VideoInfo;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;

import rx.Observable;

/**
 * Paths with and without a leading slash coexist here. Retrofit resolves a leading slash against
 * the host root and other paths against the base URL, which agree while the base URL has no path
 * of its own. Some paths serve several methods. show and showBlindDate issue the same GET and
 * differ only in the bean parsed. The two POST friend overloads differ by the thumbnail and image
 * parts. comment and friend also have GET overloads that take a start id and a count.
 */
public interface TopicService {
    /**
     * 话题列表
     * @param city_id ID of the city
     * @param start_topic_id start topic id
     * @param num number of items
     * @param city_type list type
     * @return topic list
     */
    @GET("topic/list")
    Observable<List<TopicShow>> list(
            @Query("city_id")int city_id,
            @Query("start_topic_id") long start_topic_id,
            @Query("num") int num,
            @Query("cid") int cid,
            @Query("type") String city_type);

    /**
     * 发起话题
     */
    @Multipart
    @POST("/topic/topic")
    Observable<Object> topic(
            @Part("cid") int cid,
            @Part("title") String title,
            @Part("content") String content,
            @Part("picture_ids") String picture_ids,
            @Part("status") String status,
            @Part("mobile") String mobile,
            @Part("weixin") String weixin,
            @Part("qq") String qq,
            @Part("birthday") String birthday,
            @Part("height") String height,
            @Part("weight") String weight,
            @Part("hometown") String hometown,
            @Part("household") String household,
            @Part("education") String education,
            @Part("job") String job,
            @Part("income") String income,
            @Part("houseStatus") String houseStatus,
            @Part("carStatus") String carStatus,
            @Part("maritalStatus") String maritalStatus,
            @Part("LDR") String LDR,
            @Part("premaritalSex") String premaritalSex,
            @Part("topic[]\"; filename=\"image0.jpg\"") RequestBody image0,
            @Part("topic[]\"; filename=\"image1.jpg\"") RequestBody image1,
            @Part("topic[]\"; filename=\"image2.jpg\"") RequestBody image2,
            @Part("topic[]\"; filename=\"image3.jpg\"") RequestBody image3,
            @Part("topic[]\"; filename=\"image4.jpg\"") RequestBody image4,
            @Part("topic[]\"; filename=\"image5.jpg\"") RequestBody image5,
            @Part("topic[]\"; filename=\"image6.jpg\"") RequestBody image6,
            @Part("topic[]\"; filename=\"image7.jpg\"") RequestBody image7,
            @Part("topic[]\"; filename=\"image8.jpg\"") RequestBody image8
    );

    /**
     * fetch my friend info
     * @return user entity
     */
    @GET("/topic/myfriend")
    Observable<UserInfo.UserEntity> myFriend();

    /**
     * 交友话题列表
     * @param start_topic_id 起始topic_id
     * @param num number of items
     * @param uid 用户uid
     * @return topic list
     */
    @GET("/topic/friend")
    Observable<List<TopicShow>> friend(
            @Query("start_topic_id") long start_topic_id,
            @Query("num") int num,
            @Query("uid") long uid);

    /**
     * 据话题id获取话题
     * @param topic_id server topic id
     * @return topic
     */
    @GET("/topic/show")
    Observable<TopicShow> show(@Query("topic_id") long topic_id);

    /**
     * blind date detail of a topic
     * @param topic_id blind date id
     * @return blind date topic show
     */
    @GET("/topic/show")
    Observable<BlindDateDetail> showBlindDate(@Query("topic_id") long topic_id);
    /**
     * upload video
     * @param duration duration
     * @param width video width
     * @param height video height
     * @param video video file
     * @param thumbnail video thumbnail
     * @return video info
     */
    @Multipart
    @POST("/topic/video")
    Observable<VideoInfo> video(
            @Part("duration") long duration,
            @Part("width") int width,
            @Part("height") int height,
            @Part("video\"; filename=\"1.mp4\"") RequestBody video,
            @Part("thumbnail\"; filename=\"1.jpg\"") RequestBody thumbnail
    );

    /**
     * 发布交友话题，不带图片
     * @param content content text
     * @param size content video size
     * @param video content video
     * @param duration content video duration
     * @param width content video width
     * @param height content video height
     * @return request result
     */
    @Multipart
    @POST("/topic/friend")
    Observable<Object> friend(
            @Part("cid") long cid,
            @Part("content") String content,
            @Part("size") long size,
            @Part("video") String video,
            @Part("duration") long duration,
            @Part("width") int width,
            @Part("height") int height,
            @Part("type") int type
    );

    /**
     * 发布交友话题
     * @param content content text
     * @param size content video size
     * @param video content video
     * @param thumbnail content video thumbnail
     * @param duration content video duration
     * @param width content video width
     * @param height content video height
     * @param image0 image file
     * @param image1 image file
     * @param image2 image file
     * @param image3 image file
     * @param image4 image file
     * @param image5 image file
     * @param image6 image file
     * @param image7 image file
     * @param image8 image file
     * @return request result
     */
    @Multipart
    @POST("/topic/friend")
    Observable<Object> friend(
            @Part("cid") long cid,
            @Part("content") String content,
            @Part("size") long size,
            @Part("video") String video,
            @Part("thumbnail") String thumbnail,
            @Part("duration") long duration,
            @Part("width") int width,
            @Part("height") int height,
            @Part("type") int type,
            @Part("topic[]\"; filename=\"image0.jpg\"") RequestBody image0,
            @Part("topic[]\"; filename=\"image1.jpg\"") RequestBody image1,
            @Part("topic[]\"; filename=\"image2.jpg\"") RequestBody image2,
            @Part("topic[]\"; filename=\"image3.jpg\"") RequestBody image3,
            @Part("topic[]\"; filename=\"image4.jpg\"") RequestBody image4,
            @Part("topic[]\"; filename=\"image5.jpg\"") RequestBody image5,
            @Part("topic[]\"; filename=\"image6.jpg\"") RequestBody image6,
            @Part("topic[]\"; filename=\"image7.jpg\"") RequestBody image7,
            @Part("topic[]\"; filename=\"image8.jpg\"") RequestBody image8
    );

    /**
     * 我的发布列表
     * @return my show list
     */
    @GET("/topic/my")
    Observable<MyShow> my(@Query("cid") int cid);

    /**
     * 发布评论
     * @param topic_id 话题id
     * @param content 评论的内容文本
     * @return request result
     */
    @FormUrlEncoded
    @POST("/topic/comment")
    Observable<Object> comment(@Field("topic_id") long topic_id,
                               @Field("content") String content);

    /**
     * 已赠送花礼列表
     * @param topic_id topic id
     * @return sender list
     */
    @GET("/topic/sender")
    Observable<List<FlowerSender>> sender(@Query("topic_id") long topic_id);

    /**
     * 话题点赞
     * @param topic_id topic id
     * @return result
     */
    @FormUrlEncoded
    @POST("/topic/like")
    Observable<Object> like(@Field("topic_id") long topic_id);

    /**
     * 评论列表
     * @param start_comment_id 评论的游标位置
     * @param topic_id 话题id
     * @param num number of items
     * @return comment list
     */
    @GET("/topic/comment")
    Observable<List<CommentItem>> comment(@Query("start_comment_id") long start_comment_id,
                                          @Query("topic_id") long topic_id,
                                          @Query("num") int num);
    /**
     * 话题领奖规则
     * @return prize rule
     */
    @GET("topic/prizerule")
    Observable<PrizeRule> prizerule();

    /**
     * 话题发现
     * @return discovery list
     */
    @GET("topic/discover")
    Observable<List<Discover>> discover();
}
