/*
 * Raw RxJava Action1 that hands each emitted value to FriendRequestActivity.onRequestsLoaded as a
 * raw List.
 */
package net.qualavex.android.yue.ui.activity;

import java.util.List;

import rx.functions.Action1;

final class FriendRequestListAction implements Action1 {
  private final FriendRequestActivity activity;

  private FriendRequestListAction(FriendRequestActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(FriendRequestActivity activity) {
    return new FriendRequestListAction(activity);
  }

  @Override
  public void call(Object requests) {
    // Only the cast to List is checked here; the element type is not verified at this point.
    activity.onRequestsLoaded((List) requests);
  }
}
