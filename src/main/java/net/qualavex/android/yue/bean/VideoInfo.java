/*
 * Holds an uploaded video's video and thumbnail strings, its width and height, its size and its
 * duration.
 */
package net.qualavex.android.yue.bean;

/**
 * 上传视频后返回的视频信息
 */
public class VideoInfo {
    public String video;
    public String thumbnail;
    public int width;
    public int height;
    public long size;
    public long duration;
}
