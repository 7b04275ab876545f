/*
 * Plain event with public fields read directly: two ids, the message id and its content.
 */
package net.qualavex.android.yue.bean;

/**
 * New-message event, posted by the polling task and by a clicked push notification.
 */
public class PushMsg {
    public long r;
    public long s;
    public long msg_id;
    public String content;
}
