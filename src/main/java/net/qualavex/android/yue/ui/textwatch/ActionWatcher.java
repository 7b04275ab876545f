package net.qualavex.android.yue.ui.textwatch;

import android.text.Editable;
import android.text.TextWatcher;

import rx.functions.Action1;

/**
 * Hands the text to the action after every change.
 */
public class ActionWatcher implements TextWatcher {
    private final Action1<Editable> action;

    public ActionWatcher(Action1<Editable> action) {
        this.action = action;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        action.call(s);
    }
}
