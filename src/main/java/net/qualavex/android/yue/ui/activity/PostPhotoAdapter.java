/*
 * Adapter for the photo grid on the post screen, built on BaseItemAdapter. It sizes its header
 * section from activity.photoFiles and has no footer. It creates a PostPhotoHolder from the
 * photo_item layout for each item row, and it opens the image picker dialog whenever the base
 * class calls onDataChanged.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.ui.adapter.EditableImageHolder;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.ImagePicker;

class PostPhotoAdapter extends net.qualavex.android.yue.ui.adapter.BaseItemAdapter {

    final PostActivity activity;

    PostPhotoAdapter(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getHeaderCount() {
        return CollectionUtils.size(activity.photoFiles);
    }

    @Override
    public EditableImageHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_item, null);
        return new PostPhotoHolder(activity, view, this);
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    @Override
    public void onDataChanged() {
        ImagePicker.showPickDialog(activity);
    }
}
