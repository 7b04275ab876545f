/*
 * Connects a dialog's click callback to onResetPasswordConfirm on one SettingActivity.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;


/**
 * Dialog button listener forwarding the dialog and pressed button index unchanged to
 * onResetPasswordConfirm on the held activity.
 */
final class SettingResetPasswordConfirmClick implements DialogInterface.OnClickListener {

	private final SettingActivity activity;

	private SettingResetPasswordConfirmClick(SettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Builds a listener per call; the activity reference lives as long as the dialog keeps the
	 * listener.
	 */
	public static DialogInterface.OnClickListener create(SettingActivity activity) {
		return new SettingResetPasswordConfirmClick(activity);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onResetPasswordConfirm(dialog, which);
	}
}
