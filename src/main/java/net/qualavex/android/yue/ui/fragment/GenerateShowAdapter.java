package net.qualavex.android.yue.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.ui.adapter.BaseItemAdapter;
import net.qualavex.android.yue.ui.adapter.EditableImageHolder;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.ImagePicker;

/**
 * Photo grid of the show form: the pictures already on the server (footer), then the newly cropped
 * files (header), then the add slot.
 */
class GenerateShowAdapter extends BaseItemAdapter {
    final GenerateShowFragment fragment;

    GenerateShowAdapter(GenerateShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getHeaderCount() {
        return CollectionUtils.size(fragment.selectedPhotos);
    }

    @Override
    public int getFooterCount() {
        // Counts the server pictures, 0 until myShow has loaded.
        return fragment.getPhotoCount();
    }

    @Override
    public EditableImageHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item, null);
        return new GenerateShowPhotoHolder(fragment, view, this);
    }

    @Override
    public void onDataChanged() {
        // The add slot opens the image pick dialog.
        ImagePicker.showPickDialog(fragment);
    }
}
