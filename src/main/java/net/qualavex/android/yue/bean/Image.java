/*
 * Plain holder for an image's fid, size, height and width.
 */
package net.qualavex.android.yue.bean;

/**
 * 图片信息
 */

public class Image {
	public String fid;
	public int size;
	public int height;
	public int width;
}
