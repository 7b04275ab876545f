/*
 * Carries one boolean show flag in a public, mutable field.
 */
package net.qualavex.android.yue.event;

/**
 * Friend dot change
 */
public class FriendDot {
    public boolean show;
    public FriendDot(boolean show){
        this.show = show;
    }
}
