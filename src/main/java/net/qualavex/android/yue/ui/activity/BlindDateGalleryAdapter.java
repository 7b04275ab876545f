/*
 * Feeds the picture list of the activity's loaded detail into an AdapterView and shows each
 * picture as a square image loaded by Glide. The adapter keeps no data of its own. Count, items
 * and views all read activity.detail.pictures at call time, so each redraw shows whatever detail
 * the activity holds at that moment.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import net.qualavex.android.yue.bean.BlindDateDetail;
import net.qualavex.android.yue.ui.widget.SquareImageView;
import net.qualavex.android.yue.util.CollectionUtils;

class BlindDateGalleryAdapter extends android.widget.BaseAdapter {
    final BlindDateDetailActivity activity;

    BlindDateGalleryAdapter(BlindDateDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Every picture opens the same profile, the uid of activity.topic.user, no matter which image
     * was tapped.
     */
    void openProfile(View v) {
        ProfileActivity.start(v.getContext(), activity.topic.user.uid);
    }

    /**
     * The position must be below getCount(), because it indexes the pictures list directly.
     */
    public BlindDateDetail.PicturesEntity getPicture(int position) {
        return activity.detail.pictures.get(position);
    }

    @Override
    public int getCount() {
        // A null detail yields 0, so the view stays empty until the detail arrives.
        return activity.detail == null ? 0 : CollectionUtils.size(activity.detail.pictures);
    }

    @Override
    public Object getItem(int position) {
        return getPicture(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_img, null);
        }
        // A recycled convertView keeps its old listener, so the click handler is set again on each
        // bind.
        SquareImageView folderImage = (SquareImageView) convertView.findViewById(R.id.img);
        Glide.with(parent.getContext())
                .load(getPicture(position).image)
                .placeholder(R.mipmap.placeholder_img)
                .into(folderImage);
        folderImage.setOnClickListener(v -> openProfile(v));
        return convertView;
    }
}
