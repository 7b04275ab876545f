/*
 * Rx Action1 that hands each emitted value, as a plain Object and without a cast, to
 * UpdateProfileActivity.onSubmitSuccess.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action1;

final class ProfileSaveAction implements Action1 {
	private final UpdateProfileActivity activity;

	private ProfileSaveAction(UpdateProfileActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(UpdateProfileActivity activity) {
		return new ProfileSaveAction(activity);
	}

	@Override
	public void call(Object result) {
		activity.onSubmitSuccess(result);
	}
}
