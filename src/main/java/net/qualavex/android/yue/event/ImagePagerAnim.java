package net.qualavex.android.yue.event;

/**
 * Image pager animation
 */
public class ImagePagerAnim {
}
