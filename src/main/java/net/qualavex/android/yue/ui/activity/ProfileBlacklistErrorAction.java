/*
 * Rx error callback for a ProfileActivity blacklist request. create builds a new instance per
 * call, and an item that is not a Throwable fails the cast.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action1;

/**
 * Rx error callback; casts the emitted value to Throwable and passes it to onBlacklistError.
 */
final class ProfileBlacklistErrorAction implements Action1 {

	private final ProfileActivity activity;

	private ProfileBlacklistErrorAction(ProfileActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(ProfileActivity activity) {
		return new ProfileBlacklistErrorAction(activity);
	}

	@Override
	public void call(Object throwable) {
		activity.onBlacklistError((Throwable) throwable);
	}
}
