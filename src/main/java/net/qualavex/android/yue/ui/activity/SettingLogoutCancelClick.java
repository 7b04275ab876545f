/*
 * Supplies the dialog listener that routes a press to the static SettingActivity.ignoreCancel.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;


/**
 * Shared stateless dialog listener with no activity reference; forwards both arguments to
 * SettingActivity.ignoreCancel.
 */
final class SettingLogoutCancelClick implements DialogInterface.OnClickListener {

	/**
	 * Created once at class initialization; it holds nothing, so any number of dialogs can share
	 * the same object.
	 */
	private static final SettingLogoutCancelClick INSTANCE = new SettingLogoutCancelClick();

	private SettingLogoutCancelClick() {}

	public static DialogInterface.OnClickListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onClick(DialogInterface p1, int p2) {
		SettingActivity.ignoreCancel(p1, p2);
	}
}
