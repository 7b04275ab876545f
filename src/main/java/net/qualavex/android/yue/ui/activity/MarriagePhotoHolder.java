/*
 * Binds and removes thumbnails in an editable image grid that is backed by two lists on
 * MarriageActivity. In myShow.pictures, entries are loaded through their middle field. In photos,
 * entries are loaded as File objects. Each remove method drops the entry at the given position
 * from one of these lists and then calls notifyDataSetChanged so the grid redraws.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import com.bumptech.glide.Glide;

import java.io.File;

class MarriagePhotoHolder extends net.qualavex.android.yue.ui.adapter.EditableImageHolder {

    final net.qualavex.android.yue.ui.activity.MarriageActivity activity;

    public MarriagePhotoHolder(net.qualavex.android.yue.ui.activity.MarriageActivity activity, View itemView, net.qualavex.android.yue.ui.adapter.BaseItemAdapter adapter) {
        super(itemView, adapter);
        this.activity = activity;
    }

    @Override
    public void bindLocalItem(int position) {
        Glide.with(itemView.getContext())
                .load(activity.myShow.pictures.get(position).middle)
                .into(image);
    }

    @Override
    public void bindRemoteItem(int position) {
        // The cast needs every element of photos to be a File; any other type throws
        // ClassCastException.
        Glide.with(itemView.getContext())
                .load((File) activity.photos.get(position))
                .into(image);
    }

    @Override
    public void removeRemoteItem(int position) {
        activity.myShow.pictures.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeLocalItem(int position) {
        activity.photos.remove(position);
        adapter.notifyDataSetChanged();
    }
}
