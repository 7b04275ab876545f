package net.qualavex.android.yue.ui.activity;

import rx.functions.Action0;

/**
 * Action0 that calls resetPhoneIcon on the activity it was created with. It takes no input.
 */
final class LoginResetAction implements Action0 {
    private final LoginActivity activity;

    private LoginResetAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(LoginActivity activity) {
        return new LoginResetAction(activity);
    }

    @Override
    public void call() {
        activity.resetPhoneIcon();
    }
}
