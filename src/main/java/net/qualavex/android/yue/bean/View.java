/*
 * Another user's profile as a visitor sees it: account, profile details, photos, gifts and wealth.
 * Gifts reuse UserInfo.GiftsEntity, while the other parts use their own narrower types.
 */
package net.qualavex.android.yue.bean;

import java.util.List;

/**
 * 查看他人资料
 */
public class View {

    public UserEntity user;
    public UserInfoEntity user_info;
    public List<PhotosEntity> photos;
    public List<UserInfo.GiftsEntity> gifts;
    public WealthEntity wealth;

    public static class UserEntity {
        public int uid;
        public String nickname;
        public int gender;
        public String avatar;
        public String avatar_preview;
        /**
         * show_greet and show_last_login are plain ints. The code that reads them decides what
         * they mean.
         */
        public int show_greet;
        public int show_last_login;
        /**
         * Seconds since the epoch.
         */
        public int last_login;
        public String display_location_name;
    }

    public static class UserInfoEntity {
        public int age;
        public int height;
        public int weight;
        public String horoscope;
    }

    public static class PhotosEntity {
        public String image;
        public String middle;
        public int status;
        public int level;
    }

    /**
     * Only the balance is carried, with no flower count.
     */
    public static class WealthEntity {
        public int remain;
    }
}
