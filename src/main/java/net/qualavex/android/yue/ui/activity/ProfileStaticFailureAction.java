package net.qualavex.android.yue.ui.activity;


import rx.functions.Action1;

/**
 * Single shared error callback with no activity reference; forwards the Throwable to
 * ignoreProfileError.
 */
final class ProfileStaticFailureAction implements Action1 {

	private static final ProfileStaticFailureAction INSTANCE = new ProfileStaticFailureAction();

	private ProfileStaticFailureAction() {}

	public static Action1 getInstance() {
		return INSTANCE;
	}

	@Override
	public void call(Object throwable) {
		ProfileActivity.ignoreProfileError((Throwable) throwable);
	}
}
