/*
 * Connects an Rx error path to RegisterActivity, so a failed stream ends in handleFetchCodeError.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action1;

/**
 * Rx error callback; the emitted value is cast to Throwable and handed to handleFetchCodeError
 * unchanged.
 */
final class RegisterFetchCodeErrorAction implements Action1 {

	private final RegisterActivity activity;

	private RegisterFetchCodeErrorAction(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * Raw Action1: the compiler does not check the element type, so the cast in call is the only
	 * check.
	 */
	public static Action1 create(RegisterActivity activity) {
		return new RegisterFetchCodeErrorAction(activity);
	}

	@Override
	public void call(Object throwable) {
		activity.handleFetchCodeError((Throwable) throwable);
	}
}
