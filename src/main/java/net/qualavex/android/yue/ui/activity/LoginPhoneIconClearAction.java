/*
 * One of the three Action0s that the phone field's ActionLengthWatcher runs. create binds it to a
 * LoginActivity, and clearPhoneIcon shows the plain icon and rechecks the login button.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action0;

/**
 * Action0 that calls clearPhoneIcon on the activity it was created with. It takes no input.
 */
final class LoginPhoneIconClearAction implements Action0 {
    private final LoginActivity activity;

    private LoginPhoneIconClearAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(LoginActivity activity) {
        return new LoginPhoneIconClearAction(activity);
    }

    @Override
    public void call() {
        activity.clearPhoneIcon();
    }
}
