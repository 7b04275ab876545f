/*
 * Callbacks that LengthTextWatcher fires after each edit, one per length comparison.
 */
package net.qualavex.android.yue.ui.textwatch;

public interface LengthListener {
    void onLonger();
    void onShorter();
    void onEqual();
}
