/*
 * One-shot layout listener that sets the crop view's minimum frame size from its measured inner
 * width.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.ViewTreeObserver;

class CropImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final CropImageActivity activity;
  final int baseWidth;

  CropImageLayoutListener(CropImageActivity activity, int baseWidth) {
    this.activity = activity;
    this.baseWidth = baseWidth;
  }

  @Override public void onGlobalLayout() {
    // Removed first so later layout passes, including the one requestLayout triggers, do not rerun
    // it.
    activity.cropImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    int minCropResultWidth = 720;
    int padded = activity.cropImageView.getWidth() - activity.cropImageView.getPaddingLeft() - activity.cropImageView.getPaddingRight();
    // Inner width times 720 over baseWidth; e.g. inner width 1000 and baseWidth 1440 give
    // 1000*720/1440 = 500 px. Multiplying before dividing keeps integer precision.
    int minFrameWidth = padded * minCropResultWidth / baseWidth;
    activity.cropImageView.setMinFrameSizeInPx(minFrameWidth);
    activity.cropImageView.requestLayout();
  }
}
