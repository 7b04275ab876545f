/*
 * Adapts an Rx success callback for images: each emitted Image is forwarded, with the chat item
 * captured at creation, to the activity's onImageUploaded, so the result reaches that message.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.Image;
import net.qualavex.android.yue.dbmodel.ChatItem;

import rx.functions.Action1;

final class ImageSendAction implements Action1<Image> {

  private final ChatActivity activity;
  private final ChatItem item;

  private ImageSendAction(ChatActivity activity, ChatItem item) {
    this.activity = activity;
    this.item = item;
  }

  public static Action1<Image> create(ChatActivity activity, ChatItem item) {
    return new ImageSendAction(activity, item);
  }

  @Override
  public void call(Image image) {
    activity.onImageUploaded(item, image);
  }
}
