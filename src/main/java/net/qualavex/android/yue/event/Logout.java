package net.qualavex.android.yue.event;

/**
 * Logout event
 */
public class Logout {
}
