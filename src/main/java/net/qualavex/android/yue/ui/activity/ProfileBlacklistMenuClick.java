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

	public static DialogInterface.OnClickListener create(ProfileActivity activity) {
		return new ProfileBlacklistMenuClick(activity);
	}

	@Override
	public void onClick(DialogInterface p1, int p2) {
		activity.onBlacklistMenuClick(p1, p2);
	}
}
