/*
 * Rx success callback that casts each emitted value to MyShow and passes it to the bound
 * activity's onShowLoaded; create builds a new handler for each activity.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.MyShow;

import rx.functions.Action1;

final class MarriageShowHandler implements Action1 {
    private final MarriageActivity activity;

    private MarriageShowHandler(MarriageActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MarriageActivity activity) {
        return new MarriageShowHandler(activity);
    }

    @Override
    public void call(Object show) {
        activity.onShowLoaded((MyShow) show);
    }
}
