/*
 * Rx callback that hands each emitted list of chat items to the activity's addMessages, paired
 * with the index fixed when the action was created.
 */
package net.qualavex.android.yue.ui.activity;

import java.util.List;

import net.qualavex.android.yue.dbmodel.ChatItem;

import rx.functions.Action1;

final class MessageListAction implements Action1<List<ChatItem>> {

  private final ChatActivity activity;
  /**
   * Passed unchanged to addMessages on every call.
   */
  private final int index;

  private MessageListAction(ChatActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static Action1<List<ChatItem>> create(ChatActivity activity, int index) {
    return new MessageListAction(activity, index);
  }

  @Override
  public void call(List<ChatItem> chatItems) {
    activity.addMessages(index, chatItems);
  }
}
