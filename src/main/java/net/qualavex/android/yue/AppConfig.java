/*
 * Holds one mutable static switch read at runtime. It is not a constant, so it can be changed
 * while the app runs.
 */
package net.qualavex.android.yue;

public class AppConfig {
    /**
     * Shows debug toasts (push alias changes, push payloads).
     */
    public static boolean debug = false;
}
