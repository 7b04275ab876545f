package net.qualavex.android.yue.event;

/**
 * Discover dot change event
 */
public class DiscoverDotChange {
}
