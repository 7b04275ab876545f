package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

/**
 * Errors go to onRequestsError, separate from the onFriendListError used by FriendLoadErrorConsumer.
 */
final class FriendRequestErrorConsumer implements Action1 {
  private final FriendFragment fragment;

  private FriendRequestErrorConsumer(FriendFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(FriendFragment fragment) {
    return new FriendRequestErrorConsumer(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.onRequestsError((Throwable) value);
  }
}
