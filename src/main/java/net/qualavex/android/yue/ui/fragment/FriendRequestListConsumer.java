/*
 * An RxJava Action1 that passes each emitted request list to FriendFragment.updateFriendDot.
 */
package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import rx.functions.Action1;

final class FriendRequestListConsumer implements Action1 {
  private final FriendFragment fragment;

  private FriendRequestListConsumer(FriendFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(FriendFragment fragment) {
    return new FriendRequestListConsumer(fragment);
  }

  @Override
  public void call(Object value) {
    // The request list goes to updateFriendDot, not to showFriends, and is cast to a raw List.
    fragment.updateFriendDot((List) value);
  }
}
