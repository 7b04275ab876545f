/*
 * Built through create and bound to one ChatActivity; it filters no button, so onPhotoDialogClick
 * runs for whichever dialog button or list item it is attached to and receives that which value.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that passes the dialog and the pressed button index unchanged to
 * onPhotoDialogClick.
 */
final class ChatPhotoDialogListener implements DialogInterface.OnClickListener {
  private final ChatActivity activity;

  private ChatPhotoDialogListener(ChatActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(ChatActivity activity) {
    return new ChatPhotoDialogListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.onPhotoDialogClick(dialog, which);
  }
}
