/*
 * Supplies the stateless dialog listener that routes a press to the static
 * SettingActivity.ignoreClick.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;


/**
 * Second shared stateless dialog listener; forwards both arguments to SettingActivity.ignoreClick,
 * holding no activity.
 */
final class SettingResetPasswordCancelClick implements DialogInterface.OnClickListener {

	/**
	 * Made once at class initialization; since it holds no state, the same object serves every
	 * dialog that asks for it.
	 */
	private static final SettingResetPasswordCancelClick INSTANCE = new SettingResetPasswordCancelClick();

	private SettingResetPasswordCancelClick() {}

	public static DialogInterface.OnClickListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onClick(DialogInterface p1, int p2) {
		SettingActivity.ignoreClick(p1, p2);
	}
}
