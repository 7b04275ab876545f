/*
 * Click listener for a MarriageActivity's age label. It keeps only the activity, so one instance
 * can be attached to any number of views, and each tap passes its view on.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

/**
 * Forwards the clicked view to onAgeLabelClick. create returns a new listener on every call.
 */
final class MarriageAgeLabelClickListener implements View.OnClickListener {
    private final MarriageActivity activity;

    private MarriageAgeLabelClickListener(MarriageActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MarriageActivity activity) {
        return new MarriageAgeLabelClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onAgeLabelClick(view);
    }
}
