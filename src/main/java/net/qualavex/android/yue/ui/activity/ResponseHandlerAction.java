package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.util.ImageResult;

import rx.functions.Action1;

/**
 * Hands each ImageResult it receives straight to ChatActivity.sendImage.
 */
final class ResponseHandlerAction implements Action1<ImageResult> {

  private final ChatActivity activity;

  private ResponseHandlerAction(ChatActivity activity) {
    this.activity = activity;
  }

  public static Action1<ImageResult> create(ChatActivity activity) {
    return new ResponseHandlerAction(activity);
  }

  @Override
  public void call(ImageResult imageResult) {
    activity.sendImage(imageResult);
  }
}
