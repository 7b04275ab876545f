/*
 * Typed Action1 built through create and bound to one ChatActivity; it does no filtering, so every
 * emitted entity, null included, reaches onFriendRequestSent.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.ErrorInfo;

import rx.functions.Action1;

/**
 * Hands each InfoEntity it receives to ChatActivity.onFriendRequestSent.
 */
final class ChatFriendRequestSentAction implements Action1<ErrorInfo.InfoEntity> {

  private final ChatActivity activity;

  private ChatFriendRequestSentAction(ChatActivity activity) {
    this.activity = activity;
  }

  public static Action1<ErrorInfo.InfoEntity> create(ChatActivity activity) {
    return new ChatFriendRequestSentAction(activity);
  }

  @Override
  public void call(ErrorInfo.InfoEntity infoEntity) {
    activity.onFriendRequestSent(infoEntity);
  }
}
