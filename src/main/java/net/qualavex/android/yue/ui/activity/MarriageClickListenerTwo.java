package net.qualavex.android.yue.ui.activity;

import android.view.View;

/**
 * Forwards the clicked view to onAgeLabelClick. create returns a new listener on every call.
 */
final class MarriageClickListenerTwo implements View.OnClickListener {
    private final MarriageActivity activity;

    private MarriageClickListenerTwo(MarriageActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MarriageActivity activity) {
        return new MarriageClickListenerTwo(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onAgeLabelClick(view);
    }
}
