/*
 * Plain holder for one comment: its text, a long create_date, its id, and a nested user with
 * nickname, avatar variants and gender.
 */
package net.qualavex.android.yue.bean;

public class CommentItem {

    public String content;
    public long create_date;
    public UserEntity user;
    public int comment_id;

    public static class UserEntity {

        public String nickname;
        public String avatar;
        public String avatar_preview;
        public String avatar_middle;
        public int gender;
        public int uid;
        public int last_login;

    }
}
