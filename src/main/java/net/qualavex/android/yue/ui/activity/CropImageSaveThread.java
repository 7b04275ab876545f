package net.qualavex.android.yue.ui.activity;

import android.graphics.Bitmap;

/**
 * Runs writeBitmapToOutput on its own thread, with the bitmap fixed when the thread is built.
 */
class CropImageSaveThread extends Thread {
  final CropImageActivity activity;
  final Bitmap bitmap;

  CropImageSaveThread(CropImageActivity activity, Bitmap bitmap) {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  @Override public void run() {
    super.run();
    CropImageActivity.writeBitmapToOutput(activity, bitmap);
  }
}
