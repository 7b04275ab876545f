/*
 * Click listener for a MarriageActivity's age value. It keeps only the activity reference, so each
 * tap's own view tells onAgeValueClick which view was tapped.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

/**
 * Forwards the clicked view to onAgeValueClick. create returns a new listener on every call.
 */
final class MarriageAgeValueClickListener implements View.OnClickListener {
    private final MarriageActivity activity;

    private MarriageAgeValueClickListener(MarriageActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MarriageActivity activity) {
        return new MarriageAgeValueClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onAgeValueClick(view);
    }
}
