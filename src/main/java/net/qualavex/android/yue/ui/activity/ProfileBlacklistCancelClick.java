/*
 * Dialog button listener handed out as one shared instance. Each click is forwarded, dialog and
 * button index included, to the static ProfileActivity.ignoreDialogClick.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;


/**
 * Shared stateless dialog listener; it keeps no activity reference, so one instance serves every
 * caller.
 */
final class ProfileBlacklistCancelClick implements DialogInterface.OnClickListener {

	private static final ProfileBlacklistCancelClick INSTANCE = new ProfileBlacklistCancelClick();

	private ProfileBlacklistCancelClick() {}

	public static DialogInterface.OnClickListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onClick(DialogInterface p1, int p2) {
		ProfileActivity.ignoreDialogClick(p1, p2);
	}
}
