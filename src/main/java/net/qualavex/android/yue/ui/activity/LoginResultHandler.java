/*
 * Rx success callback for login: each emitted value is cast to Login and handed to the bound
 * activity's onLoginSuccess. create makes a fresh handler for each activity.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.Login;

import rx.functions.Action1;

final class LoginResultHandler implements Action1 {
    private final LoginActivity activity;

    private LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(LoginActivity activity) {
        return new LoginResultHandler(activity);
    }

    @Override
    public void call(Object login) {
        activity.onLoginSuccess((Login) login);
    }
}
