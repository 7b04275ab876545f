package net.qualavex.android.yue.app;

public interface KeyboardListener {
    void onKeyboardHidden();

    /**
     * keyboardHeight is the drop in content view height, in pixels.
     */
    void onKeyboardShown(int keyboardHeight);
}
