/*
 * Wraps RegisterActivity.resetSecurityIcon as an Action0, so an Rx pipeline can run it as a side
 * effect.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action0;

/**
 * No-argument Rx action calling resetSecurityIcon on the held activity when the hook fires.
 */
final class RegisterCodeLongAction implements Action0 {

	private final RegisterActivity activity;

	private RegisterCodeLongAction(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call returns a new action bound to that activity.
	 */
	public static Action0 create(RegisterActivity activity) {
		return new RegisterCodeLongAction(activity);
	}

	@Override
	public void call() {
		activity.resetSecurityIcon();
	}
}
