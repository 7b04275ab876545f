/*
 * RecyclerView adapter for the preview screen's photo gallery that reads activity.galleries at
 * call time instead of keeping its own copy. Each bound row loads its small_img URL with Glide and
 * gets a click listener that records the row's position. A tap then goes to onPhotoClick, which
 * captures the image as a bitmap and passes it, with the row's bounds, to activity.showCard.
 */
package net.qualavex.android.yue.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.ViewUtil;

class PreviewGalleryAdapter extends RecyclerView.Adapter<PreviewGalleryHolder> {

    final PreviewActivity activity;

    PreviewGalleryAdapter(PreviewActivity activity) {
        this.activity = activity;
    }

    final void onPhotoClick(PreviewGalleryHolder holder, int position, View view) {
        Bitmap bitmap = ViewUtil.captureView(holder.image);
        // getLeft and getTop are relative to the RecyclerView, so the Rect is in the list's
        // coordinates. For example, left 10, top 20, width 100 and height 80 give (10, 20, 110,
        // 100).
        Rect startBounds = new Rect(
                holder.itemView.getLeft(),
                holder.itemView.getTop(),
                holder.itemView.getLeft() + holder.itemView.getWidth(),
                holder.itemView.getTop() + holder.itemView.getHeight()
                );
        activity.showCard(startBounds, position, bitmap);
    }

    @Override
    public PreviewGalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_item, null);
        return new PreviewGalleryHolder(activity, itemView);
    }

    @Override
    public void onBindViewHolder(PreviewGalleryHolder holder, int position) {
        String url = activity.galleries.get(position).small_img;
        Glide.with(activity).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.placeholder_avatar)
                .into(holder.image);
        holder.itemView.setOnClickListener(PreviewItemClickListener.of(this, holder, position));
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so the adapter can be attached before any galleries are set.
        return activity.galleries == null ? 0 : CollectionUtils.size(activity.galleries);
    }
}
