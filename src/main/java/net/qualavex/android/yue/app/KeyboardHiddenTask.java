/*
 * Posted runnable that tells KeyboardWatcher's listener the keyboard was hidden, reading the
 * listener when it runs rather than when it was posted.
 */
package net.qualavex.android.yue.app;

class KeyboardHiddenTask implements Runnable {
    final GlobalLayoutListener layoutListener;

    KeyboardHiddenTask(GlobalLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void run() {
        if (this.layoutListener.watcher.listener != null) {
            this.layoutListener.watcher.listener.onKeyboardHidden();
        }
    }
}
