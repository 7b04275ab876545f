/*
 * Rx callback for password text changes: each emitted value is cast to Editable and passed to the
 * bound activity's onPwdChanged.
 */
package net.qualavex.android.yue.ui.activity;

import android.text.Editable;

import rx.functions.Action1;

final class LoginTextAction implements Action1 {
    private final LoginActivity activity;

    private LoginTextAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(LoginActivity activity) {
        return new LoginTextAction(activity);
    }

    @Override
    public void call(Object text) {
        activity.onPwdChanged((Editable) text);
    }
}
