/*
 * Provides one Action0 whose only effect is the static RegisterActivity.doNothing.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action0;

/**
 * Single shared no-argument action with no activity reference; calls RegisterActivity.doNothing.
 */
final class RegisterNoOpAction implements Action0 {

	/**
	 * Built at class initialization and returned by every getInstance call.
	 */
	private static final RegisterNoOpAction INSTANCE = new RegisterNoOpAction();

	private RegisterNoOpAction() {}

	public static Action0 getInstance() {
		return INSTANCE;
	}

	@Override
	public void call() {
		RegisterActivity.doNothing();
	}
}
