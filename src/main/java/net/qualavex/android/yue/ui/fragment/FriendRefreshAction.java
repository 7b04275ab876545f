package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action0;

/**
 * Takes no value and calls onFriendLoadComplete each time it is invoked.
 */
final class FriendRefreshAction implements Action0 {
  private final FriendFragment fragment;

  private FriendRefreshAction(FriendFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(FriendFragment fragment) {
    return new FriendRefreshAction(fragment);
  }

  @Override
  public void call() {
    fragment.onFriendLoadComplete();
  }
}
