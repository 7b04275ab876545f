/*
 * Plain holder for an audio file's fid, duration and size.
 */
package net.qualavex.android.yue.bean;

/**
 * 音频信息
 */

public class Audio {
	public String fid;
	public long audio_duration;
	public long size;
}
