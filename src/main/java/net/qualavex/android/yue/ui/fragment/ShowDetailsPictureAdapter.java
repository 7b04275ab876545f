/*
 * List adapter over the pictures of ShowDetailsFragment1's current topic. It reads the topic from
 * the fragment on every call and loads each picture's image into a square view with Glide. A tap
 * on any picture goes through ShowDetailsPictureClickListener to openProfile.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.bean.TopicShow.PicturesEntity;
import net.qualavex.android.yue.ui.activity.ProfileActivity;
import net.qualavex.android.yue.ui.widget.SquareImageView;
import net.qualavex.android.yue.util.CollectionUtils;

class ShowDetailsPictureAdapter extends BaseAdapter {
    final ShowDetailsFragment1 fragment;

    ShowDetailsPictureAdapter(ShowDetailsFragment1 fragment) {
        super();
        this.fragment = fragment;
    }

    void openProfile(View view) {
        // The uid comes from the topic's user rather than from the tapped picture, so every
        // picture opens the same profile.
        ProfileActivity.start(view.getContext(), this.fragment.topic.user.uid);
    }

    public PicturesEntity getPicture(int position) {
        return this.fragment.topic.pictures.get(position);
    }

    @Override
    public int getCount() {
        int count;
        if (this.fragment.topic != null) {
            count = CollectionUtils.size(this.fragment.topic.pictures);
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return this.getPicture(position);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered. A reused view still gets a
            // fresh image load and a new listener below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img, null);
        }
        SquareImageView imageView = ((SquareImageView) convertView.findViewById(R.id.img));
        com.bumptech.glide.Glide.with(parent.getContext()).load(this.getPicture(position).image).placeholder(R.mipmap.placeholder_img).into(imageView);
        imageView.setOnClickListener(ShowDetailsPictureClickListener.create(this));
        return convertView;
    }
}
