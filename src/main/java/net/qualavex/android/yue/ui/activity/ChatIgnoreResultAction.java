/*
 * Typed Action1<Boolean> reachable only through getInstance, since its constructor is private; it
 * calls a static method, so it keeps no ChatActivity instance alive.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class ChatIgnoreResultAction implements Action1<Boolean> {

  /**
   * The class has no fields, so one shared instance serves everyone. Every result goes to
   * ChatActivity.ignoreResult.
   */
  private static final ChatIgnoreResultAction INSTANCE = new ChatIgnoreResultAction();

  private ChatIgnoreResultAction() {
  }

  public static Action1<Boolean> getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Boolean success) {
    ChatActivity.ignoreResult(success);
  }
}
