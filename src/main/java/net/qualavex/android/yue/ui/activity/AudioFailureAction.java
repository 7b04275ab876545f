/*
 * Adapts an Rx error callback for an audio message: the Throwable is forwarded, with the chat item
 * fixed at creation, to the activity's onSendError handler.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.dbmodel.ChatItem;

import rx.functions.Action1;

final class AudioFailureAction implements Action1<Throwable> {

  private final ChatActivity activity;
  private final ChatItem item;

  private AudioFailureAction(ChatActivity activity, ChatItem item) {
    this.activity = activity;
    this.item = item;
  }

  public static Action1<Throwable> create(ChatActivity activity, ChatItem item) {
    return new AudioFailureAction(activity, item);
  }

  @Override
  public void call(Throwable throwable) {
    activity.onSendError(item, throwable);
  }
}
