/*
 * Forwards PhotoView tap events to the ImagePagerAdapter's onPhotoTap, passing the tapped view and
 * its tap coordinates unchanged; the adapter attaches a new one to each page it builds.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class ImagePhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    private final ImagePagerAdapter adapter;

    private ImagePhotoTapListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    public static PhotoViewAttacher.OnPhotoTapListener create(ImagePagerAdapter adapter) {
        return new ImagePhotoTapListener(adapter);
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        adapter.onPhotoTap(view, x, y);
    }
}
