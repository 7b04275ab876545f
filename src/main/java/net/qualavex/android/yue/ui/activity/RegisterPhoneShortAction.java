/*
 * Exposes RegisterActivity.resetPhoneIconOnError as an Action0, so Rx operators can run it.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action0;

/**
 * No-argument Rx action that calls resetPhoneIconOnError on the held activity when invoked.
 */
final class RegisterPhoneShortAction implements Action0 {

	private final RegisterActivity activity;

	private RegisterPhoneShortAction(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call builds a separate action for that activity.
	 */
	public static Action0 create(RegisterActivity activity) {
		return new RegisterPhoneShortAction(activity);
	}

	@Override
	public void call() {
		activity.resetPhoneIconOnError();
	}
}
