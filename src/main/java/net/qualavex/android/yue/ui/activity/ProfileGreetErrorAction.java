/*
 * Connects the error path of an Rx subscription to ProfileActivity, so a failed stream ends in
 * onGreetError.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action1;

/**
 * Rx error callback that casts the emitted value to Throwable and hands it to onGreetError.
 */
final class ProfileGreetErrorAction implements Action1 {

	private final ProfileActivity activity;

	private ProfileGreetErrorAction(ProfileActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns a fresh instance per call, typed as raw Action1 so it fits an error slot without
	 * generics.
	 */
	public static Action1 create(ProfileActivity activity) {
		return new ProfileGreetErrorAction(activity);
	}

	@Override
	public void call(Object throwable) {
		activity.onGreetError((Throwable) throwable);
	}
}
