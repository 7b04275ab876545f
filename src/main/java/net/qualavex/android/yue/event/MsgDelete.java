package net.qualavex.android.yue.event;

/**
 * Message delete event
 */
public class MsgDelete {
}
