/*
 * Plain data holder for one post's detail, with no methods or checks. It keeps the text, title,
 * ids, counters and int flags at the top, and nested static classes for the poster, the pictures,
 * the extended profile and the wealth figures. Every field starts at null or 0 until something
 * assigns it, so callers must null-check the lists and nested objects.
 */
package net.qualavex.android.yue.bean;

import java.util.List;

public class BlindDateDetail {

    public String content;
    public String post_title;
    public UserEntity user;
    public List<PicturesEntity> pictures;
    public int post_id;
    public int class_id;
    public int flower;
    public int likes;
    public int like_flag;
    public int show_comment;
    public int create_date;
    public int is_show_extend_info;
    public ExtendInfoEntity extend_info;
    /**
     * WealthEntity has its own flower count, kept apart from the post's flower field above.
     */
    public WealthEntity wealth;

    public static class UserEntity {

        public String nickname;
        public String avatar;
        public String avatar_preview;
        public String avatar_middle;
        public int gender;
        public int uid;
        public int last_login;

    }

    public static class PicturesEntity {
        public int pic_id;
        public String image;
        public String preview;
        public String middle;
    }

    /**
     * Every profile entry, from contact details to marital status, has the same ItemEntity shape,
     * so adding an entry needs only one more field here.
     */
    public static class ExtendInfoEntity {
        public ItemEntity qq;
        public ItemEntity weixin;
        public ItemEntity mobile;
        public ItemEntity LDR;
        public ItemEntity carStatus;
        public ItemEntity household;
        public ItemEntity education;
        public ItemEntity hometown;
        public ItemEntity weight;
        public ItemEntity job;
        public ItemEntity height;
        public ItemEntity birthday;
        public ItemEntity income;
        public ItemEntity houseStatus;
        public ItemEntity premaritalSex;
        public ItemEntity location;
        public ItemEntity maritalStatus;

        /**
         * Pairs a display value with an allowed flag that is kept as an int, not a boolean.
         */
        public static class ItemEntity {
            public String value;
            public int allowed;
        }
    }

    public static class WealthEntity {

        public int flower;
        public int remain;
        public int status;

    }
}
