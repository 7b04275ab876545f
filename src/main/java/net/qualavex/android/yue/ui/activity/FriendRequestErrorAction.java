/*
 * Raw RxJava Action1 that forwards each emitted value to FriendRequestActivity.onLoadError, cast
 * to Throwable.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class FriendRequestErrorAction implements Action1 {
  private final FriendRequestActivity activity;

  private FriendRequestErrorAction(FriendRequestActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(FriendRequestActivity activity) {
    return new FriendRequestErrorAction(activity);
  }

  @Override
  public void call(Object error) {
    // A value that is not a Throwable fails the cast with ClassCastException.
    activity.onLoadError((Throwable) error);
  }
}
