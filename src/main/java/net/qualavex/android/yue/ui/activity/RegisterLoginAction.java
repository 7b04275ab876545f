/*
 * Rx success callback tied to one RegisterActivity; each emitted item is cast to Login and passed
 * to handleLogin, so an item of another type throws ClassCastException.
 */
package net.qualavex.android.yue.ui.activity;


import net.qualavex.android.yue.bean.Login;

import rx.functions.Action1;

final class RegisterLoginAction implements Action1 {

	private final RegisterActivity activity;

	private RegisterLoginAction(RegisterActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(RegisterActivity activity) {
		return new RegisterLoginAction(activity);
	}

	@Override
	public void call(Object login) {
		activity.handleLogin((Login) login);
	}
}
