/*
 * One shared, stateless instance sends every dialog button press it is attached to into the static
 * VipActivity.onCancelClicked with the dialog and button index.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;


final class VipDialogCancelListener implements DialogInterface.OnClickListener {
	private static final VipDialogCancelListener INSTANCE = new VipDialogCancelListener();

	private VipDialogCancelListener() {
	}

	public static DialogInterface.OnClickListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		VipActivity.onCancelClicked(dialog, which);
	}
}
