package net.qualavex.android.yue.ui.fragment;

import android.view.View;

import com.bumptech.glide.Glide;

import net.qualavex.android.yue.ui.adapter.BaseItemAdapter;
import net.qualavex.android.yue.ui.adapter.EditableImageHolder;

/**
 * Cell of the show form's photo grid. It reads and changes the fragment's lists and keeps none of
 * its own.
 */
class GenerateShowPhotoHolder extends EditableImageHolder {
    final GenerateShowFragment fragment;

    GenerateShowPhotoHolder(GenerateShowFragment fragment, View itemView, BaseItemAdapter adapter) {
        super(itemView, adapter);
        this.fragment = fragment;
    }

    @Override
    public void bindLocalItem(int position) {
        Glide.with(itemView.getContext())
                .load(fragment.myShow.pictures.get(position).middle)
                .into(image);
    }

    @Override
    public void bindRemoteItem(int position) {
        Glide.with(itemView.getContext())
                .load(fragment.selectedPhotos.get(position))
                .into(image);
    }

    @Override
    public void removeRemoteItem(int position) {
        fragment.myShow.pictures.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeLocalItem(int position) {
        fragment.selectedPhotos.remove(position);
        adapter.notifyDataSetChanged();
    }
}
