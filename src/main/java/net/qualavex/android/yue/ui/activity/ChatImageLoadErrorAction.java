/*
 * Typed Action1<Throwable> built through create and bound to one ChatActivity; every Throwable it
 * receives is passed unchanged to onImageLoadError.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

/**
 * Image load errors go to onImageLoadError, not to the refresh error path.
 */
final class ChatImageLoadErrorAction implements Action1<Throwable> {

  private final ChatActivity activity;

  private ChatImageLoadErrorAction(ChatActivity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(ChatActivity activity) {
    return new ChatImageLoadErrorAction(activity);
  }

  @Override
  public void call(Throwable throwable) {
    activity.onImageLoadError(throwable);
  }
}
