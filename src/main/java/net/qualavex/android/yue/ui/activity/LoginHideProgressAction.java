/*
 * Used as the login request's completion action: create binds a new instance to one LoginActivity,
 * and call runs hideProgress when the stream ends without error.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action0;

/**
 * Action0 that hides the activity's progress indicator. It receives no value from the stream.
 */
final class LoginHideProgressAction implements Action0 {
    private final LoginActivity activity;

    private LoginHideProgressAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(LoginActivity activity) {
        return new LoginHideProgressAction(activity);
    }

    @Override
    public void call() {
        activity.hideProgress();
    }
}
