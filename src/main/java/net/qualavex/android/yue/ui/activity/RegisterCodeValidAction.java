/*
 * Lets an Rx chain call RegisterActivity.markSecurityCodeValid through the Action0 interface.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action0;

/**
 * No-argument Rx action calling markSecurityCodeValid on the held activity; takes no emitted
 * value.
 */
final class RegisterCodeValidAction implements Action0 {

	private final RegisterActivity activity;

	private RegisterCodeValidAction(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * One new instance per call, holding the activity for as long as the subscription keeps the
	 * action.
	 */
	public static Action0 create(RegisterActivity activity) {
		return new RegisterCodeValidAction(activity);
	}

	@Override
	public void call() {
		activity.markSecurityCodeValid();
	}
}
