/*
 * Turns a dialog button click into a call to BlindDateFragment.onVipDialogClick. It fixes the list
 * position at creation, so the fragment learns which item the dialog belongs to and also gets the
 * dialog and the button that was pressed.
 */
package net.qualavex.android.yue.ui.fragment;

import android.content.DialogInterface;

final class BlindDateDialogClickListener implements DialogInterface.OnClickListener {
  private final BlindDateFragment fragment;

  private final int position;

  private BlindDateDialogClickListener(BlindDateFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  public static DialogInterface.OnClickListener create(BlindDateFragment fragment, int position) {
    return new BlindDateDialogClickListener(fragment, position);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.onVipDialogClick(position, dialog, which);
  }
}
