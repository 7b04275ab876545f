// Stand-in for SimpleCropView's CropImageView.CropMode (obfuscated com.isseiaoki.simplecropview.b_2): the crop
// frame's width:height ratio.
package com.isseiaoki.simplecropview;

public enum b_2 {
    RATIO_1_1(1, 1);

    final int ratioX;
    final int ratioY;

    b_2(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }
}
