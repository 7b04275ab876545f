package net.qualavex.android.yue.event;

/**
 * Media player state change event
 */
public class MediaPlayerStateChanged {
}
