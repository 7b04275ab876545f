/*
 * Carries one boolean show flag in a public field set on construction.
 */
package net.qualavex.android.yue.event;

/**
 * Discover dot event
 */
public class DiscoverDot {
    public boolean show;
    public DiscoverDot(boolean show){
        this.show = show;
    }
}
