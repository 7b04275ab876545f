/*
 * Lays out MarriageActivity's photo list on top of BaseItemAdapter. The header count comes from
 * the activity's photos, and the footer count comes from myShow.pictures, which counts as zero
 * while myShow is still null. Every row holder is a MarriagePhotoHolder inflated from photo_item
 * that shares the activity and this adapter.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.ui.adapter.BaseItemAdapter;
import net.qualavex.android.yue.ui.adapter.EditableImageHolder;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.ImagePicker;

class MarriagePhotoAdapter extends BaseItemAdapter {
    final MarriageActivity activity;

    MarriagePhotoAdapter(MarriageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getHeaderCount() {
        return CollectionUtils.size(activity.photos);
    }

    @Override
    public EditableImageHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item, null);
        return new MarriagePhotoHolder(activity, view, this);
    }

    @Override
    public int getFooterCount() {
        return activity.myShow == null ? 0 : CollectionUtils.size(activity.myShow.pictures);
    }

    @Override
    public void onDataChanged() {
        // Called by the add slot's click: it opens the image pick dialog.
        ImagePicker.showPickDialog(activity);
    }

    @Override
    public EditableImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to createItemHolder so that both creation paths build the same holder type.
        return createItemHolder(parent, viewType);
    }

}
