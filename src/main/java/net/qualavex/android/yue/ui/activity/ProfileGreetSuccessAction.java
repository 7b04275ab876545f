/*
 * Connects an Rx success path to ProfileActivity, delivering each emitted result to
 * onGreetSuccess.
 */
package net.qualavex.android.yue.ui.activity;


import net.qualavex.android.yue.bean.ErrorInfo;

import rx.functions.Action1;

/**
 * Success callback; the emitted item must be an ErrorInfo.InfoEntity, otherwise the cast throws
 * ClassCastException.
 */
final class ProfileGreetSuccessAction implements Action1 {

	private final ProfileActivity activity;

	private ProfileGreetSuccessAction(ProfileActivity activity) {
		this.activity = activity;
	}

	/**
	 * The raw return type means the element type is checked only by the cast in call, never by the
	 * compiler.
	 */
	public static Action1 create(ProfileActivity activity) {
		return new ProfileGreetSuccessAction(activity);
	}

	@Override
	public void call(Object infoEntity) {
		activity.onGreetSuccess((ErrorInfo.InfoEntity) infoEntity);
	}
}
