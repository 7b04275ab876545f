/*
 * Rx success callback tied to one RegisterActivity; each emitted item is cast to SecurityCode and
 * passed to handleSecurityCode, so an item of another type throws ClassCastException.
 */
package net.qualavex.android.yue.ui.activity;


import net.qualavex.android.yue.bean.SecurityCode;

import rx.functions.Action1;

final class RegisterSecurityCodeAction implements Action1 {

	private final RegisterActivity activity;

	private RegisterSecurityCodeAction(RegisterActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(RegisterActivity activity) {
		return new RegisterSecurityCodeAction(activity);
	}

	@Override
	public void call(Object securityCode) {
		activity.handleSecurityCode((SecurityCode) securityCode);
	}
}
