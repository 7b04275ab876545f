/*
 * Rx success callback created for one HomeActivity. It hands each unread total from the count
 * query to updateUnReadCount, which shows or hides the badge.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

/**
 * Forwards each emitted count to the activity. The value must be an Integer or the cast throws.
 */
final class HomeUnreadCountAction implements Action1 {
    private final HomeActivity activity;

    private HomeUnreadCountAction(HomeActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(HomeActivity activity) {
        return new HomeUnreadCountAction(activity);
    }

    @Override
    public void call(Object count) {
        activity.updateUnReadCount((Integer) count);
    }
}
