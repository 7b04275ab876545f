/*
 * After every edit, compares the full text length with targetLength and calls exactly one
 * LengthListener method. With targetLength 11, 10 characters give onShorter, 11 give onEqual and
 * 12 give onLonger.
 */
package net.qualavex.android.yue.ui.textwatch;

import android.text.Editable;
import android.text.TextWatcher;

public class LengthTextWatcher implements TextWatcher {
    /**
     * The only constructor always replaces this MAX_VALUE default.
     */
    private int targetLength = Integer.MAX_VALUE;
    private LengthListener listener;

    public LengthTextWatcher(int targetLength, LengthListener listener) {
        this.targetLength = targetLength;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.toString().length();
        if (length < targetLength) {
            listener.onShorter();
        } else if (length > targetLength) {
            listener.onLonger();
        } else {
            listener.onEqual();
        }
    }
}
