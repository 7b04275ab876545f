/*
 * Routes one dialog's click callback into ProfileActivity, so the listener lives apart from the
 * activity class.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;


/**
 * Dialog button listener that passes the dialog and clicked button index unchanged to
 * onBlacklistMenuClick on the held activity.
 */
final class ProfileBlacklistMenuClick implements DialogInterface.OnClickListener {

	private final ProfileActivity activity;

	private ProfileBlacklistMenuClick(ProfileActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call builds a new listener bound to the given activity.
	 */
	public static DialogInterface.OnClickListener create(ProfileActivity activity) {
		return new ProfileBlacklistMenuClick(activity);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onBlacklistMenuClick(dialog, which);
	}
}
