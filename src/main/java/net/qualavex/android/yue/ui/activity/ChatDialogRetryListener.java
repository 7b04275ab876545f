package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that passes the dialog and the pressed button index unchanged to
 * openBuyGold.
 */
final class ChatDialogRetryListener implements DialogInterface.OnClickListener {
  private final ChatActivity activity;

  private ChatDialogRetryListener(ChatActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(ChatActivity activity) {
    return new ChatDialogRetryListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.openBuyGold(dialog, which);
  }
}
