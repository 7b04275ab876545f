package net.qualavex.android.yue.event;

/**
 * Pull messages event
 */
public class PullMsg {
}
