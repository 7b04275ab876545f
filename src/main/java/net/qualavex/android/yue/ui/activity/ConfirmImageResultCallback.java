/*
 * Rx success action that casts each emitted value to ImageResult and hands it to showImage on the
 * activity given to create. The constructor is private, so create is the only way in.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.util.ImageResult;

import rx.functions.Action1;

final class ConfirmImageResultCallback implements Action1 {
  private final ConfirmImageActivity activity;

  private ConfirmImageResultCallback(ConfirmImageActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ConfirmImageActivity activity) {
    return new ConfirmImageResultCallback(activity);
  }

  @Override public void call(Object arg) {
    activity.showImage((ImageResult) arg);
  }
}
