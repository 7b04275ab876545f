/*
 * Carries a single int time value in a public, mutable field.
 */
package net.qualavex.android.yue.event;

/**
 * Code time event
 */
public class CodeTime {
    public int time;
    public CodeTime(int time){
        this.time = time;
    }
}
