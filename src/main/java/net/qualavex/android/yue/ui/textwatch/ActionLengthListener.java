package net.qualavex.android.yue.ui.textwatch;

import rx.functions.Action0;

/**
 * Adapts three Action0 callbacks to LengthListener and runs the one matching the reported case.
 * The actions are not null-checked, so each must be non-null whenever its case can occur.
 */
class ActionLengthListener implements LengthListener {
    final Action0 equalAction;

    final Action0 shorterAction;

    final Action0 longerAction;

    ActionLengthListener(Action0 equalAction, Action0 shorterAction, Action0 longerAction) {
        this.equalAction = equalAction;
        this.shorterAction = shorterAction;
        this.longerAction = longerAction;
    }

    @Override
    public void onEqual() {
        equalAction.call();
    }

    @Override
    public void onShorter() {
        this.shorterAction.call();
    }

    @Override
    public void onLonger() {
        this.longerAction.call();
    }
}
