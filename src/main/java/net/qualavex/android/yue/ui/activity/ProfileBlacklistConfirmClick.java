/*
 * Confirm-button listener for the blacklist dialog. Unlike the cancel button's shared instance,
 * create builds a new listener per ProfileActivity, because onBlacklistConfirm is called on that
 * activity.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;


/**
 * Dialog button listener that passes the dialog and clicked button index unchanged to
 * onBlacklistConfirm on the held activity.
 */
final class ProfileBlacklistConfirmClick implements DialogInterface.OnClickListener {

	private final ProfileActivity activity;

	private ProfileBlacklistConfirmClick(ProfileActivity activity) {
		this.activity = activity;
	}

	public static DialogInterface.OnClickListener create(ProfileActivity activity) {
		return new ProfileBlacklistConfirmClick(activity);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onBlacklistConfirm(dialog, which);
	}
}
