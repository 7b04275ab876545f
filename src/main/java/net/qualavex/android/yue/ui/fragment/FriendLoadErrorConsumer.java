package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

/**
 * Load failures go to onFriendListError, not to onRequestsError, which FriendRequestErrorConsumer
 * calls.
 */
final class FriendLoadErrorConsumer implements Action1 {
  private final FriendFragment fragment;

  private FriendLoadErrorConsumer(FriendFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(FriendFragment fragment) {
    return new FriendLoadErrorConsumer(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.onFriendListError((Throwable) value);
  }
}
