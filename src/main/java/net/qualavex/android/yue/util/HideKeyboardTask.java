/*
 * Runnable that hides the soft keyboard for its view when run; KeyboardUtils.hideKeyboardDelayed
 * posts it on that view's queue.
 */
package net.qualavex.android.yue.util;

import android.view.View;

final class HideKeyboardTask implements Runnable {
    private final View view;

    private HideKeyboardTask(View view) {
        this.view = view;
    }

    public static Runnable create(View view) {
        return new HideKeyboardTask(view);
    }

    @Override
    public void run() {
        KeyboardUtils.hideKeyboard(view);
    }
}
