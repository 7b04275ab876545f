/*
 * Infers whether the soft keyboard is shown by comparing the content view's height with the first
 * height measured, and calls KeyboardWatcher's listener on the first check and on later
 * transitions.
 */
package net.qualavex.android.yue.app;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardWatcher watcher;
    int baselineHeight;
    private boolean hasLaidOut;
    private boolean keyboardOpen;

    GlobalLayoutListener(KeyboardWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onGlobalLayout() {
        // The first layout records the baseline height; a smaller height later means the keyboard
        // covers part of the window.
        if (this.baselineHeight == 0) {
            this.baselineHeight = this.watcher.contentView.getHeight();
            return;
        }
        if (this.baselineHeight > this.watcher.contentView.getHeight()) {
            if (this.watcher.listener != null && (!this.hasLaidOut || !this.keyboardOpen)) {
                this.keyboardOpen = true;
                // Reports the drop in height; for example, a baseline of 1800 and a height of 1100
                // give 700.
                this.watcher.listener.onKeyboardShown(this.baselineHeight - this.watcher.contentView.getHeight());
            }
        } else if (!this.hasLaidOut || this.keyboardOpen) {
            this.keyboardOpen = false;
            // The hidden callback goes through a posted task, so it runs after this layout pass.
            this.watcher.contentView.post(new KeyboardHiddenTask(this));
        }
        this.hasLaidOut = true;
    }
}
