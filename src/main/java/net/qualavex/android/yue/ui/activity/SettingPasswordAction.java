/*
 * Rx success callback tied to one SettingActivity; each emitted item is cast to IsSetPassword and
 * passed to handleIsSetPassword, so an item of another type throws ClassCastException.
 */
package net.qualavex.android.yue.ui.activity;


import net.qualavex.android.yue.bean.IsSetPassword;

import rx.functions.Action1;

final class SettingPasswordAction implements Action1 {

	private final SettingActivity activity;

	private SettingPasswordAction(SettingActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(SettingActivity activity) {
		return new SettingPasswordAction(activity);
	}

	@Override
	public void call(Object isSetPassword) {
		activity.handleIsSetPassword((IsSetPassword) isSetPassword);
	}
}
