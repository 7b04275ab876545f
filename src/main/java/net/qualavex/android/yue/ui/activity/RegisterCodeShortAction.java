/*
 * Adapts RegisterActivity.resetSecurityIconOnError to the Action0 shape, so a pipeline can call it
 * without passing a value.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action0;

/**
 * No-argument Rx action calling resetSecurityIconOnError on the held activity when the hook fires.
 */
final class RegisterCodeShortAction implements Action0 {

	private final RegisterActivity activity;

	private RegisterCodeShortAction(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * Makes a new action bound to the given activity.
	 */
	public static Action0 create(RegisterActivity activity) {
		return new RegisterCodeShortAction(activity);
	}

	@Override
	public void call() {
		activity.resetSecurityIconOnError();
	}
}
