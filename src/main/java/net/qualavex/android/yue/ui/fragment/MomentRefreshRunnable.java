package net.qualavex.android.yue.ui.fragment;

/**
 * Wraps refreshMoments so it can be posted as a Runnable.
 */
final class MomentRefreshRunnable implements Runnable {
	private final MomentFragment fragment;

	private MomentRefreshRunnable(MomentFragment fragment) {
		this.fragment = fragment;
	}

	public static Runnable create(MomentFragment fragment) {
		return new MomentRefreshRunnable(fragment);
	}

	@Override
	public void run() {
		fragment.refreshMoments();
	}
}
