/*
 * Rx error callback tied to one SettingActivity; each emitted item is cast to Throwable and passed
 * to handleIsSetPasswordError, so any other type throws ClassCastException.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action1;

final class SettingErrorAction implements Action1 {

	private final SettingActivity activity;

	private SettingErrorAction(SettingActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(SettingActivity activity) {
		return new SettingErrorAction(activity);
	}

	@Override
	public void call(Object throwable) {
		activity.handleIsSetPasswordError((Throwable) throwable);
	}
}
