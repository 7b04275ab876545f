package net.qualavex.android.yue.ui.textwatch;

import rx.functions.Action0;

/**
 * A LengthTextWatcher whose three length outcomes run the given Action0s through an
 * ActionLengthListener.
 */
public class ActionLengthWatcher extends LengthTextWatcher {

    public ActionLengthWatcher(int targetLength, Action0 equalAction, Action0 shorterAction, Action0 longerAction) {
        super(targetLength, new ActionLengthListener(equalAction, shorterAction, longerAction));
    }

}
