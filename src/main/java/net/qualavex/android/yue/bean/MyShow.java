/*
 * Plain holder for a user's own post: title, content and ids, profile answers kept as strings, and
 * a list of pictures.
 */
package net.qualavex.android.yue.bean;

import java.util.List;

public class MyShow {

	public String content;
	public String post_title;
	public int post_id;
	public int cid;
	public String weight;
	public String birthday;
	public String height;
	public String qq;
	public String weixin;
	public String mobile;

	/**
	 * This PicturesEntity is its own nested class. It has the same fields as
	 * BlindDateDetail.PicturesEntity but is not the same type.
	 */
	public List<PicturesEntity> pictures;

	public String education;
	public String job;
	public String income;
	public String maritalStatus;
	public String premaritalSex;
	public String hometown;
	public String household;
	public String houseStatus;
	public String carStatus;
	public String LDR;

	public static class PicturesEntity {
		public int pic_id;
		public String image;
		public String preview;
		public String middle;
	}
}
