/*
 * Hides the soft keyboard through InputMethodManager, either for a given view, for the activity's
 * focused view, or after a delay.
 */
package net.qualavex.android.yue.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    static void hideKeyboard(View view) {
        // The window token ties the request to the view's window; flags 0 hide the keyboard
        // unconditionally.
        getInputMethodManager(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus there is nothing to hide, so the call is skipped.
        if (view != null) hideKeyboard(view);
    }

    public static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboardDelayed(View view, long delayMillis) {
        // Posted on the view's own message queue, so it runs on the UI thread after delayMillis.
        view.postDelayed(HideKeyboardTask.create(view), delayMillis);
    }
}
