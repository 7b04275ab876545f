/*
 * Plain holder pairing a user record with a user_info record. Here uid is a long, and height,
 * weight and age are strings, not numbers.
 */
package net.qualavex.android.yue.bean;

/**
 * 缘分
 */

public class Destiny {

	public UserEntity user;
	public UserInfoEntity user_info;


	public static class UserEntity {
		public String nickname;
		public String avatar;
		public String avatar_preview;
		public String avatar_middle;
		public int gender;
		public long uid;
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
}
