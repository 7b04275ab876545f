/*
 * Routes the error path of an Rx subscription to RegisterActivity.handleSignUpError.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action1;

/**
 * Rx error callback; the emitted value is cast to Throwable and given to handleSignUpError.
 */
final class RegisterSignUpErrorAction implements Action1 {

	private final RegisterActivity activity;

	private RegisterSignUpErrorAction(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * The raw return type can be passed where an Action1<Throwable> is expected, at the cost of an
	 * unchecked warning.
	 */
	public static Action1 create(RegisterActivity activity) {
		return new RegisterSignUpErrorAction(activity);
	}

	@Override
	public void call(Object throwable) {
		activity.handleSignUpError((Throwable) throwable);
	}
}
