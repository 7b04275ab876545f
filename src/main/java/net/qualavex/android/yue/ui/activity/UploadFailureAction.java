/*
 * Rx error callback for an image upload: the Throwable is passed, with the chat item fixed at
 * creation, to the activity's onImageSendError rather than to the general send-failure handler.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.dbmodel.ChatItem;

import rx.functions.Action1;

final class UploadFailureAction implements Action1<Throwable> {

  private final ChatActivity activity;
  private final ChatItem item;

  private UploadFailureAction(ChatActivity activity, ChatItem item) {
    this.activity = activity;
    this.item = item;
  }

  public static Action1<Throwable> create(ChatActivity activity, ChatItem item) {
    return new UploadFailureAction(activity, item);
  }

  @Override
  public void call(Throwable throwable) {
    activity.onImageSendError(item, throwable);
  }
}
