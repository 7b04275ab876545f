package net.qualavex.android.yue.ui.fragment;

import android.content.DialogInterface;

/**
 * which is the index of the chosen item in the post-type dialog.
 */
final class MomentDialogClickListener implements DialogInterface.OnClickListener {
	private final MomentFragment fragment;

	private MomentDialogClickListener(MomentFragment fragment) {
		this.fragment = fragment;
	}

	public static DialogInterface.OnClickListener create(MomentFragment fragment) {
		return new MomentDialogClickListener(fragment);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.onPostTypeSelected(dialog, which);
	}
}
