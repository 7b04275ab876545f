package net.qualavex.android.yue.app;

/**
 * Runs after the current layout pass. It checks the listener again because it could have been
 * cleared meanwhile.
 */
class KeyboardHiddenTask implements Runnable {
    final GlobalLayoutListener watcher;

    KeyboardHiddenTask(GlobalLayoutListener watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        if (this.watcher.watcher.listener != null) {
            this.watcher.watcher.listener.onKeyboardHidden();
        }
    }
}
