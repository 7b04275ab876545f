/*
 * RxJava callback that casts each emitted item to View and hands it to
 * ProfileActivity.showProfile. Each of() call creates a new instance tied to the given activity,
 * and an item of the wrong type throws ClassCastException.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.View;

import rx.functions.Action1;

final class ProfileViewAction implements Action1 {

    private final ProfileActivity activity;

    private ProfileViewAction(ProfileActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(ProfileActivity activity) {
        return new ProfileViewAction(activity);
    }

    @Override
    public void call(Object view) {
        // View here is the bean type from net.qualavex.android.yue.bean, not android.view.View.
        activity.showProfile((View)view);
    }
}
