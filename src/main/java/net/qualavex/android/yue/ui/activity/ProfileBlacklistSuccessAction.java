/*
 * Rx callback that passes each item emitted by the subscribed stream to
 * ProfileActivity.onBlacklistSuccess.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class ProfileBlacklistSuccessAction implements Action1 {

    private final ProfileActivity activity;

    private ProfileBlacklistSuccessAction(ProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * The raw Action1 return type lets callers subscribe it to an Observable of any element type.
     */
    public static Action1 of(ProfileActivity activity) {
        return new ProfileBlacklistSuccessAction(activity);
    }

    @Override
    public void call(Object result) {
        // The emitted item is forwarded as is, with no cast.
        activity.onBlacklistSuccess(result);
    }
}
