/*
 * Registers one process-wide activity lifecycle observer and keeps a foreground flag. A resume
 * marks the app foreground and notifies every listener when it was in the background before. A
 * pause schedules a check 500 ms later, and a resume within that time cancels it, so moving from
 * one activity to the next never counts as leaving. The single instance is created and registered
 * on the first call to init, get or getInstance.
 */
package net.qualavex.android.yue.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether any activity is in front and tells the listeners when the app comes to the
 * foreground or, after a short delay, goes to the background.
 */
public class AppSettings implements Application.ActivityLifecycleCallbacks {
    static final String TAG = "AppSettings";
    /**
     * Set once by the first init call and returned by every later call.
     */
    private static AppSettings instance;
    boolean foreground = false;
    boolean paused = true;
    /**
     * A copy-on-write list lets a listener be added while onActivityResumed is iterating, without
     * a ConcurrentModificationException.
     */
    final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so the delayed check runs on the UI thread, the same thread as the
     * lifecycle callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private Runnable check;

    private AppSettings(Context context) {
        // The application context is kept so that this long-lived object never holds on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static AppSettings init(Context context) {
        // Callbacks are registered only when the instance is created, so repeated calls never
        // register them twice.
        if (instance == null) {
            instance = new AppSettings(context);
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * get and getInstance are aliases of init, so either one creates and registers the instance on
     * first use.
     */
    public static AppSettings getInstance(Context context) {
        return init(context);
    }

    public static AppSettings get(Context context) {
        return init(context);
    }

    public void addListener(AppStateListener listener) {
        listeners.add(listener);
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isNotifyEnabled() {
        // Reads the preferences file named after TAG and returns true when notify_enabled has
        // never been written.
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE).getBoolean("notify_enabled", true);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !foreground;
        foreground = true;
        // Removes a pending check, so a pause followed at once by this resume leaves the app
        // counted as foreground without notifying anyone.
        if (check != null) handler.removeCallbacks(check);
        if (wasBackground) {
            for (AppStateListener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (check != null) handler.removeCallbacks(check);
        // Each pause replaces any earlier pending check with a new task that gets this instance
        // and runs after 500 ms unless a resume removes it first.
        handler.postDelayed(check = new BackgroundCheckTask(this), 500);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
