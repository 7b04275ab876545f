package net.qualavex.android.yue.event;

/**
 * Message receive event
 */
public class MsgReceive {
}
