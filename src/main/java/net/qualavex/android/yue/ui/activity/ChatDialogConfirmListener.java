package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that passes the dialog and the pressed button index unchanged to
 * openHomeTab.
 */
final class ChatDialogConfirmListener implements DialogInterface.OnClickListener {
  private final ChatActivity activity;

  private ChatDialogConfirmListener(ChatActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(ChatActivity activity) {
    return new ChatDialogConfirmListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.openHomeTab(dialog, which);
  }
}
