/*
 * Connects the error path of an Rx subscription to UpdateProfileActivity, ending in onSubmitError.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action1;

/**
 * Forwards to onSubmitError. Any emitted object that is not a Throwable fails the cast with
 * ClassCastException.
 */
final class ProfileSaveErrorAction implements Action1 {
	/**
	 * The update screen, not ProfileActivity, receives the error here.
	 */
	private final UpdateProfileActivity activity;

	private ProfileSaveErrorAction(UpdateProfileActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(UpdateProfileActivity activity) {
		return new ProfileSaveErrorAction(activity);
	}

	@Override
	public void call(Object throwable) {
		activity.onSubmitError((Throwable) throwable);
	}
}
