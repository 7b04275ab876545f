/*
 * On each sound recorder state change, asks the chat activity to refresh its record timer; the
 * handler keeps nothing but the activity reference.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.soundrecorder.StateChangeListener;

final class RecordStateHandler implements StateChangeListener {

  private final ChatActivity activity;

  private RecordStateHandler(ChatActivity activity) {
    this.activity = activity;
  }

  public static StateChangeListener create(ChatActivity activity) {
    return new RecordStateHandler(activity);
  }

  @Override
  public void onStateChanged() {
    activity.updateRecordTimer();
  }
}
