/*
 * Rx error callback for sending a message: the Throwable is routed, with the chat item captured at
 * creation, to the activity's onSendFailed, so the failure is tied to that item.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.dbmodel.ChatItem;

import rx.functions.Action1;

final class SendFailureAction implements Action1<Throwable> {

  private final ChatActivity activity;
  private final ChatItem item;

  private SendFailureAction(ChatActivity activity, ChatItem item) {
    this.activity = activity;
    this.item = item;
  }

  public static Action1<Throwable> create(ChatActivity activity, ChatItem item) {
    return new SendFailureAction(activity, item);
  }

  @Override
  public void call(Throwable throwable) {
    activity.onSendFailed(item, throwable);
  }
}
