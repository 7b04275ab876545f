/*
 * Stateless shared Rx error callback with no activity reference; it casts each emitted item to
 * Throwable and passes it to ProfileActivity.ignoreGreetError.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action1;

final class ProfileStaticErrorAction implements Action1 {

	private static final ProfileStaticErrorAction INSTANCE = new ProfileStaticErrorAction();

	private ProfileStaticErrorAction() {}

	public static Action1 getInstance() {
		return INSTANCE;
	}

	@Override
	public void call(Object throwable) {
		ProfileActivity.ignoreGreetError((Throwable) throwable);
	}
}
