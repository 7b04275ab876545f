package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.ChatMsg;

import rx.functions.Func1;

/**
 * Stateless mapping function, so one instance is shared. Its result is whatever saveChatMsg
 * returns.
 */
final class ChatMsgMapper implements Func1 {
  private static final ChatMsgMapper instance = new ChatMsgMapper();

  private ChatMsgMapper() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override public Object call(Object arg) {
    return ChatActivity.saveChatMsg((ChatMsg) arg);
  }
}
