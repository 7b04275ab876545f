/*
 * Bridges an Rx stream of ImageResult values to ChatActivity, so each result is sent through the
 * activity.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.util.ImageResult;

import rx.functions.Action1;

/**
 * Hands each ImageResult it receives straight to ChatActivity.sendImage.
 */
final class SendImageAction implements Action1<ImageResult> {

  private final ChatActivity activity;

  private SendImageAction(ChatActivity activity) {
    this.activity = activity;
  }

  /**
   * Typed as Action1<ImageResult>, so it subscribes only to streams that emit ImageResult and
   * needs no cast when called.
   */
  public static Action1<ImageResult> create(ChatActivity activity) {
    return new SendImageAction(activity);
  }

  @Override
  public void call(ImageResult imageResult) {
    activity.sendImage(imageResult);
  }
}
