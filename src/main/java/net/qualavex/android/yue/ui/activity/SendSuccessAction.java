/*
 * Rx success callback for sending a message: each MsgResponse is forwarded, with the chat item
 * captured at creation, to the activity's onMessageSent, linking the response to the message that
 * produced it.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.MsgResponse;
import net.qualavex.android.yue.dbmodel.ChatItem;

import rx.functions.Action1;

final class SendSuccessAction implements Action1<MsgResponse> {

  private final ChatActivity activity;
  private final ChatItem item;

  private SendSuccessAction(ChatActivity activity, ChatItem item) {
    this.activity = activity;
    this.item = item;
  }

  public static Action1<MsgResponse> create(ChatActivity activity, ChatItem item) {
    return new SendSuccessAction(activity, item);
  }

  @Override
  public void call(MsgResponse msgResponse) {
    activity.onMessageSent(item, msgResponse);
  }
}
