/*
 * Item holder for the post screen's photo grid that reads and edits activity.photoFiles directly.
 * bindRemoteItem loads the file at the given position through Glide. removeLocalItem deletes that
 * entry and calls notifyDataSetChanged, so the adapter's header count, which comes from the same
 * list, shrinks. The other two overrides do nothing.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import com.bumptech.glide.Glide;


import net.qualavex.android.yue.ui.adapter.EditableImageHolder;

class PostPhotoHolder extends EditableImageHolder {

    final PostActivity activity;

    public PostPhotoHolder(PostActivity activity, View itemView, net.qualavex.android.yue.ui.adapter.BaseItemAdapter adapter) {
        super(itemView, adapter);
        this.activity = activity;
    }

    @Override
    public void bindLocalItem(int position) {
    }

    @Override
    public void bindRemoteItem(int position) {
        Glide.with(itemView.getContext())
                .load(activity.photoFiles.get(position))
                .into(image);
    }

    @Override
    public void removeRemoteItem(int position) {
    }

    @Override
    public void removeLocalItem(int position) {
        activity.photoFiles.remove(position);
        adapter.notifyDataSetChanged();
    }
}
