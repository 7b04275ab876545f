package net.qualavex.android.yue.ui.activity;

/**
 * Runnable form of activity.loadMyShow, for callers that accept a plain Runnable.
 */
final class MarriageRefreshAction implements Runnable {

    private final MarriageActivity activity;

    private MarriageRefreshAction(MarriageActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MarriageActivity activity) {
        return new MarriageRefreshAction(activity);
    }

    @Override
    public void run() {
        activity.loadMyShow();
    }

}
