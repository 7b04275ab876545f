/*
 * Built through create and bound to one ChatActivity; it filters no button, so openLetter runs for
 * whichever button of the dialog it is attached to and receives that button's which value.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that passes the dialog and the pressed button index unchanged to
 * openLetter.
 */
final class ChatLetterDialogListener implements DialogInterface.OnClickListener {
  private final ChatActivity activity;

  private ChatLetterDialogListener(ChatActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(ChatActivity activity) {
    return new ChatLetterDialogListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.openLetter(dialog, which);
  }
}
