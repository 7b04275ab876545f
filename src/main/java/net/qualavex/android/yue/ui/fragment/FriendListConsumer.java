/*
 * An RxJava Action1 that passes each emitted list to FriendFragment.showFriends.
 */
package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import rx.functions.Action1;

final class FriendListConsumer implements Action1 {
  private final FriendFragment fragment;

  private FriendListConsumer(FriendFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(FriendFragment fragment) {
    return new FriendListConsumer(fragment);
  }

  @Override
  public void call(Object value) {
    // This is a raw List cast, so a value of another type throws ClassCastException.
    fragment.showFriends((List) value);
  }
}
