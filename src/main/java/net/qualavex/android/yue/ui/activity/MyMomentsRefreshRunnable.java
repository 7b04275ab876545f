/*
 * Wraps MyMomentsActivity.refreshData in a Runnable so it can be passed wherever a Runnable is
 * expected. Each of() call returns a new instance.
 */
package net.qualavex.android.yue.ui.activity;

final class MyMomentsRefreshRunnable implements Runnable {

    private final MyMomentsActivity activity;

    private MyMomentsRefreshRunnable(MyMomentsActivity activity) {
        this.activity = activity;
    }

    public static Runnable of(MyMomentsActivity activity) {
        return new MyMomentsRefreshRunnable(activity);
    }

    @Override
    public void run() {
        activity.refreshData();
    }
}
