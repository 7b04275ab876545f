/*
 * Built through create and bound to one ChatActivity; it filters no button, so openBuyGold runs
 * for whichever button of the dialog it is attached to and receives that button's which value.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that passes the dialog and the pressed button index unchanged to
 * openBuyGold.
 */
final class ChatBuyGoldDialogListener implements DialogInterface.OnClickListener {
  private final ChatActivity activity;

  private ChatBuyGoldDialogListener(ChatActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(ChatActivity activity) {
    return new ChatBuyGoldDialogListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.openBuyGold(dialog, which);
  }
}
