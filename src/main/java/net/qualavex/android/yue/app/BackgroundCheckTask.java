/*
 * Deferred check against AppSettings that marks the app as background and notifies every
 * registered listener, unless paused is false or foreground is already false.
 */
package net.qualavex.android.yue.app;

import android.util.Log;

class BackgroundCheckTask implements Runnable {
    final AppSettings appSettings;

    BackgroundCheckTask(AppSettings appSettings) {
        this.appSettings = appSettings;
    }

    @Override
    public void run() {
        // Both conditions must hold: foreground still set and paused true; otherwise nothing
        // changes and no listener is notified.
        if (!this.appSettings.foreground || !this.appSettings.paused) {
            Log.i(AppSettings.TAG, "still foreground");
            return;
        }
        this.appSettings.foreground = false;
        Log.i(AppSettings.TAG, "went background");
        for (AppStateListener listener : this.appSettings.listeners) {
            // A throwing listener is logged, and the remaining listeners still run.
            try {
                listener.onBackground();
            } catch (Exception e) {
                Log.e(AppSettings.TAG, "Listener threw exception!", e);
            }
        }
    }
}
