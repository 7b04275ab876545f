/*
 * One shared, stateless instance sends every dialog button press it is attached to into the static
 * WriteLetterActivity.onCancelClicked, passing the dialog and the pressed button index.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;


final class DialogDismissListener implements DialogInterface.OnClickListener {
	private static final DialogDismissListener INSTANCE = new DialogDismissListener();

	private DialogDismissListener() {
	}

	public static DialogInterface.OnClickListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		WriteLetterActivity.onCancelClicked(dialog, which);
	}
}
