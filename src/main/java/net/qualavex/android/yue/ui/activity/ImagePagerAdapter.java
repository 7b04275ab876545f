/*
 * Pages a full-screen image viewer over the activity's imageUris array, with one PhotoView per URI
 * loaded by Glide behind a placeholder. Each page's root view is also the pager's key object, so
 * instantiateItem returns it, isViewFromObject compares by identity, and destroyItem removes that
 * same view. A tap on any photo reaches onPhotoTap through ImagePhotoTapListener and finishes the
 * activity.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoView;

class ImagePagerAdapter extends PagerAdapter {
    final ImagePagerActivity activity;

    ImagePagerAdapter(ImagePagerActivity activity) {
        this.activity = activity;
    }

    final void onPhotoTap(View view, float x, float y) {
        activity.finish();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null array counts as zero pages, so the pager shows nothing instead of failing.
        return activity.imageUris == null ? 0 : activity.imageUris.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so the root's own XML layout params are dropped; the addView
        // below supplies them instead.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.photo_view, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
        // MATCH_PARENT for both dimensions, so each page fills the pager.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Glide.with(activity).load(activity.imageUris[position]).placeholder(R.mipmap.placeholder_img).into(photoView);
        photoView.setOnPhotoTapListener(ImagePhotoTapListener.create(this));
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
