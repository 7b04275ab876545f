/*
 * Func1 that replaces each emitted List<ChatItem> with whatever ChatActivity.markGifsAndReverse
 * returns; it keeps no ChatActivity reference because that method is static, and callers can reach
 * it only through getInstance.
 */
package net.qualavex.android.yue.ui.activity;

import java.util.List;

import net.qualavex.android.yue.dbmodel.ChatItem;

import rx.functions.Func1;

final class ChatMarkGifsFunc implements Func1<List<ChatItem>, List<ChatItem>> {

  /**
   * The class has no fields, so one shared instance serves every load. Each list is passed through
   * ChatActivity.markGifsAndReverse.
   */
  private static final ChatMarkGifsFunc INSTANCE = new ChatMarkGifsFunc();

  private ChatMarkGifsFunc() {
  }

  public static Func1<List<ChatItem>, List<ChatItem>> getInstance() {
    return INSTANCE;
  }

  @Override
  public List<ChatItem> call(List<ChatItem> list) {
    return ChatActivity.markGifsAndReverse(list);
  }
}
