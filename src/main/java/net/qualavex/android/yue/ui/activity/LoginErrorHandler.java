/*
 * Rx error callback bound to a LoginActivity: each call casts the error to Throwable and passes it
 * to that activity's onLoginError.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class LoginErrorHandler implements Action1 {
    private final LoginActivity activity;

    private LoginErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(LoginActivity activity) {
        return new LoginErrorHandler(activity);
    }

    @Override
    public void call(Object error) {
        activity.onLoginError((Throwable) error);
    }
}
