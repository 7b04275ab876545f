/*
 * Single cell of PhotoGridAdapter. It looks up its image and count views once, starts with the
 * count hidden, and center-crops the image. bindPicture then loads the entry's middle URL through
 * Glide.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.bean.TopicShow;

class PhotoItemHolder extends RecyclerView.ViewHolder {
    final MomentsHolder2 holder;
    private ImageView image;
    public TextView countView;

    public PhotoItemHolder(MomentsHolder2 momentsHolder, View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.holder = momentsHolder;
        image = (ImageView) itemView.findViewById(R.id.image);
        countView = (TextView) itemView.findViewById(R.id.count);
        countView.setVisibility(View.GONE);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void bindPicture(TopicShow.PicturesEntity pictures) {
        com.bumptech.glide.Glide.with(itemView.getContext()).load(pictures.middle).into(image);
        // The cell was inflated without a parent, so full-width, content-height params are set on
        // each bind.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
    }
}
