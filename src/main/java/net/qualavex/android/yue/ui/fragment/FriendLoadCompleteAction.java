package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action0;

/**
 * Takes no value and calls onFriendLoadComplete each time it is invoked.
 */
final class FriendLoadCompleteAction implements Action0 {
  private final FriendFragment fragment;

  private FriendLoadCompleteAction(FriendFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(FriendFragment fragment) {
    return new FriendLoadCompleteAction(fragment);
  }

  @Override
  public void call() {
    fragment.onFriendLoadComplete();
  }
}
