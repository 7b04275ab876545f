/*
 * Plain holder for one nearby result: a distanceBetween double, a geo point, the user, that user's
 * profile strings and a set of int flags.
 */
package net.qualavex.android.yue.bean;

public class NearBy {
    public double distanceBetween;
    public GeoEntity geo;
    public UserEntity user;
    public UserInfoEntity user_info;
    public UserFlagInfoEntity user_flag_info;

    public static class GeoEntity {
        public double lat;
        public double lng;
    }

    public static class UserEntity {
        public String nickname;
        public String avatar;
        public String avatar_preview;
        public String avatar_middle;
        public int gender;
        /**
         * Here uid is an int while Destiny.UserEntity holds it as a long, so the two user types
         * are not interchangeable.
         */
        public int uid;
        public int last_login;
        public String mobile;
        public String display_location_name;
    }

    public static class UserInfoEntity {
        public String horoscope;
        public String birthday;
        public String height;
        public String weight;
        public String age;
    }

    /**
     * Each flag is an int, not a boolean, and nothing here limits its values.
     */
    public static class UserFlagInfoEntity {
        public int is_friend;
        public int is_star;
        public int is_find;
        public int is_show;
        public int is_privilege;
        public int is_vip;
    }
}
