/*
 * Runnable that, when run, calls onBitmapSaved on the given crop screen with the bitmap captured
 * by create. Whoever posts it decides which thread runs that call.
 */
package net.qualavex.android.yue.ui.activity;

import android.graphics.Bitmap;

final class CropImageBitmapRunnable implements Runnable {
  private final CropImageActivity activity;
  private final Bitmap bitmap;

  private CropImageBitmapRunnable(CropImageActivity activity, Bitmap bitmap) {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  public static Runnable create(CropImageActivity activity, Bitmap bitmap) {
    return new CropImageBitmapRunnable(activity, bitmap);
  }

  @Override public void run() {
    activity.onBitmapSaved(bitmap);
  }
}
