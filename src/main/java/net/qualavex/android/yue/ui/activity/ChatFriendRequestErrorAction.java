/*
 * Typed Action1<Throwable> built through create for one ChatActivity, fit for the error slot of
 * subscribe; it does no handling of its own before calling onFriendRequestError.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

/**
 * Passes any error it receives to ChatActivity.onFriendRequestError.
 */
final class ChatFriendRequestErrorAction implements Action1<Throwable> {

  private final ChatActivity activity;

  private ChatFriendRequestErrorAction(ChatActivity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(ChatActivity activity) {
    return new ChatFriendRequestErrorAction(activity);
  }

  @Override
  public void call(Throwable throwable) {
    activity.onFriendRequestError(throwable);
  }
}
