package net.qualavex.android.yue.event;

/**
 * Network change event
 */
public class NetworkChange {
}
