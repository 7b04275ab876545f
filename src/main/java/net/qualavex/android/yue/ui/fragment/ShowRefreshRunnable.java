/*
 * Runnable wrapper that calls ShowFragment.reload when run, so a reload can be posted to a handler
 * or view and executed later.
 */
package net.qualavex.android.yue.ui.fragment;

final class ShowRefreshRunnable implements Runnable {
    private final ShowFragment fragment;

    private ShowRefreshRunnable(ShowFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Runnable create(ShowFragment fragment) {
        return new ShowRefreshRunnable(fragment);
    }
    
    @Override
    public void run() {
        this.fragment.reload();
    }
}
