package net.qualavex.android.yue.ui.activity;

import android.view.View;

/**
 * Forwards the clicked view to closePage on the activity this listener was created for.
 */
final class MarriageClickListenerFour implements View.OnClickListener {
    private final MarriageActivity activity;

    private MarriageClickListenerFour(MarriageActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MarriageActivity activity) {
        return new MarriageClickListenerFour(activity);
    }

    @Override
    public void onClick(View view) {
        activity.closePage(view);
    }
}
