package net.qualavex.android.yue.event;

/**
 * Fetch message
 */
public class FetchMsg {
}
