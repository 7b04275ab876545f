/*
 * One of the three Action0s that the phone field's ActionLengthWatcher runs. create binds it to a
 * LoginActivity, and updatePhoneIcon picks the icon from the number's validity and rechecks the
 * button.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action0;

/**
 * Action0 that calls updatePhoneIcon on the activity it was created with. It takes no input.
 */
final class LoginPhoneIconUpdateAction implements Action0 {
    private final LoginActivity activity;

    private LoginPhoneIconUpdateAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(LoginActivity activity) {
        return new LoginPhoneIconUpdateAction(activity);
    }

    @Override
    public void call() {
        activity.updatePhoneIcon();
    }
}
