/*
 * Click listener that lets any view close the MarriageActivity page. create returns a new instance
 * every time, and the tapped view is handed to closePage.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

/**
 * Forwards the clicked view to closePage on the activity this listener was created for.
 */
final class MarriageCloseClickListener implements View.OnClickListener {
    private final MarriageActivity activity;

    private MarriageCloseClickListener(MarriageActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MarriageActivity activity) {
        return new MarriageCloseClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.closePage(view);
    }
}
