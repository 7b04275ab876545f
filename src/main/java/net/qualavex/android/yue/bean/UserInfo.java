/*
 * Groups the signed-in user's account, profile details, photos, gifts and visitors as nested
 * holders with public fields. Unlike TopicShow, none of these types is Parcelable.
 */
package net.qualavex.android.yue.bean;

import java.util.List;

/**
 * 当前登录用户的资料
 */
public class UserInfo {

    public UserEntity user;
    public UserInfoEntity user_info;
    public List<PhotosEntity> photos;
    public List<GiftsEntity> gifts;
    public List<VisitorEntity> visitor;

    /**
     * Account summary, including topic and friend counts.
     */
    public static class UserEntity {
        public int uid;
        public String nickname;
        public int gender;
        public String avatar;
        public String avatar_preview;
        public int total_topics;
        public int total_friends;
    }

    public static class UserInfoEntity {
        public int age;
        /**
         * Height and weight are ints here, not the display strings of TopicShow.
         */
        public int height;
        public int weight;
        /**
         * Seconds since the epoch.
         */
        public int birthday;
        public String horoscope;
    }

    public static class PhotosEntity {
        public int id;
        public String image;
        public String middle;
        /**
         * status and level are kept as the raw ints received.
         */
        public int status;
        public int level;
    }

    public static class GiftsEntity {
        public String image;
    }

    /**
     * Both times are in seconds. click_time is filled in locally from the Visitor table.
     */
    public static class VisitorEntity {
        public int uid;
        /**
         * Held as long seconds, while birthday above is an int.
         */
        public long visit_time;
        public long click_time;
        public String avatar_preview;
    }
}
