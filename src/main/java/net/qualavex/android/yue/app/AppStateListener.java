/*
 * Callback contract for app-wide moves between the foreground and the background.
 */
package net.qualavex.android.yue.app;

public interface AppStateListener {
    void onBackground();

    void onForeground();
}
