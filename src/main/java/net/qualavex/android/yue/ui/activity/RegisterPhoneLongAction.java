/*
 * Exposes RegisterActivity.resetPhoneIcon as an Action0 for use in an Rx pipeline.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action0;

/**
 * No-argument Rx action calling resetPhoneIcon on the held activity; takes no emitted value.
 */
final class RegisterPhoneLongAction implements Action0 {

	private final RegisterActivity activity;

	private RegisterPhoneLongAction(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns a new action bound to the activity passed in; a null activity throws only when call
	 * runs.
	 */
	public static Action0 create(RegisterActivity activity) {
		return new RegisterPhoneLongAction(activity);
	}

	@Override
	public void call() {
		activity.resetPhoneIcon();
	}
}
