/*
 * Adapts RegisterActivity.onPhoneChanged to Action0, so an Rx stream can invoke it as a side
 * effect.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action0;

/**
 * Rx action that takes no emitted value and calls onPhoneChanged on the held activity.
 */
final class RegisterPhoneChangedAction implements Action0 {

	private final RegisterActivity activity;

	private RegisterPhoneChangedAction(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * Builds a new action per call, tied to that activity.
	 */
	public static Action0 create(RegisterActivity activity) {
		return new RegisterPhoneChangedAction(activity);
	}

	@Override
	public void call() {
		activity.onPhoneChanged();
	}
}
