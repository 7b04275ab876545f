/*
 * Wraps a BlindDateFragment in a Runnable so that running it later, for example after posting it
 * to a view or handler, calls that fragment's refresh method and does nothing else.
 */
package net.qualavex.android.yue.ui.fragment;

final class BlindDateRefreshRunnable implements Runnable {
    private final BlindDateFragment fragment;

    private BlindDateRefreshRunnable(BlindDateFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Runnable create(BlindDateFragment fragment) {
        return new BlindDateRefreshRunnable(fragment);
    }
    
    @Override
    public void run() {
        this.fragment.refresh();
    }
}
