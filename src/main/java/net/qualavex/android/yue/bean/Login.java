/*
 * Plain holder for login data: uid, nickname, gender, access_token, expiry, levels and status.
 */
package net.qualavex.android.yue.bean;

/**
 * 用户登录后会返回
 */

public class Login {
	public long uid;
	public String nickname;
	public int gender;
	public String access_token;
	public int expire_time;
	public int vip_level;
	public int admin_level;
	public int status;
}
