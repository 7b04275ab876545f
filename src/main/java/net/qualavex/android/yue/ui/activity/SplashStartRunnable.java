/*
 * Runnable bound to one SplashActivity; run() calls navigateToNext(), so that step can be handed
 * to any API that takes a Runnable.
 */
package net.qualavex.android.yue.ui.activity;


final class SplashStartRunnable implements Runnable {

	private final SplashActivity activity;

	private SplashStartRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(SplashActivity activity) {
		return new SplashStartRunnable(activity);
	}

	@Override
	public void run() {
		activity.navigateToNext();
	}
}
