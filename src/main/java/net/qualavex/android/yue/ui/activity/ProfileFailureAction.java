package net.qualavex.android.yue.ui.activity;


import rx.functions.Action1;

/**
 * Rx error callback; casts the emitted value to Throwable and passes it to onBlacklistError.
 */
final class ProfileFailureAction implements Action1 {

	private final ProfileActivity activity;

	private ProfileFailureAction(ProfileActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(ProfileActivity activity) {
		return new ProfileFailureAction(activity);
	}

	@Override
	public void call(Object p1) {
		activity.onBlacklistError((Throwable) p1);
	}
}
