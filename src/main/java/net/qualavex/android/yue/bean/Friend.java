/*
 * Plain holder for a friend's nickname, avatar, avatar_preview, gender and uid.
 */
package net.qualavex.android.yue.bean;

public class Friend {

    public String nickname;
    public String avatar;
    public int gender;
    public int uid;
    public String avatar_preview;
}
