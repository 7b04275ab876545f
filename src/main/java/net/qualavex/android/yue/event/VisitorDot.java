/*
 * Carries one boolean show flag in a public field set by the constructor.
 */
package net.qualavex.android.yue.event;

/**
 * Visitor dot event
 */
public class VisitorDot {
    public boolean show;
    public VisitorDot(boolean show){
        this.show = show;
    }
}
