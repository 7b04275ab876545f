/*
 * Watches the soft keyboard for one Activity: attach stores the activity, and setListener hooks a
 * GlobalLayoutListener onto the android.R.id.content view. That listener reads contentView and
 * listener back from this object. The hook is added only in adjustResize mode, because detection
 * depends on the window resizing.
 */
package net.qualavex.android.yue.app;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class KeyboardWatcher {
    private Activity activity;
    ViewGroup contentView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    KeyboardListener listener;

    private boolean isAdjustResize() {
        // Tests the ADJUST_RESIZE bit of softInputMode; without resizing, the content height does
        // not shrink when the keyboard opens.
        return (this.activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) != 0;
    }

    public static KeyboardWatcher attach(Activity activity) {
        KeyboardWatcher watcher = new KeyboardWatcher();
        watcher.activity = activity;
        return watcher;
    }

    public KeyboardWatcher setListener(KeyboardListener keyboardListener) {
        this.listener = keyboardListener;
        View content = this.activity.findViewById(android.R.id.content);
        // When the window does not resize, the listener is still stored but no layout hook is
        // added, so no callbacks arrive.
        if (!isAdjustResize()) {
            Log.w("KeyboardWatcher", "Activity " + this.activity.getClass().getSimpleName() + " should have windowSoftInputMode=\"adjustResize\"" + "to make KeyboardWatcher working. You can set it in AndroidManifest.xml");
        } else if (content instanceof ViewGroup) {
            this.contentView = (ViewGroup) content;
            this.layoutListener = new GlobalLayoutListener(this);
            this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
        return this;
    }
}
