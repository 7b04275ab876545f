/*
 * Click listener for a MarriageActivity's age row. It holds nothing but the activity, so the same
 * instance works for every view it is attached to.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

/**
 * Forwards the clicked view to onAgeRowClick. create builds a new listener bound to the given
 * activity on every call.
 */
final class MarriageAgeRowClickListener implements View.OnClickListener {
    private final MarriageActivity activity;

    private MarriageAgeRowClickListener(MarriageActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MarriageActivity activity) {
        return new MarriageAgeRowClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onAgeRowClick(view);
    }
}
