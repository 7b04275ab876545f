/*
 * Routes a dialog button press into SettingActivity.onLogoutConfirmed, keeping the listener
 * outside the activity.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;


/**
 * Dialog button listener forwarding the dialog and pressed button index unchanged to
 * onLogoutConfirmed on the held activity.
 */
final class SettingLogoutConfirmClick implements DialogInterface.OnClickListener {

	private final SettingActivity activity;

	private SettingLogoutConfirmClick(SettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Builds a new listener per call; it keeps the activity alive for as long as the dialog holds
	 * the listener.
	 */
	public static DialogInterface.OnClickListener create(SettingActivity activity) {
		return new SettingLogoutConfirmClick(activity);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onLogoutConfirmed(dialog, which);
	}
}
