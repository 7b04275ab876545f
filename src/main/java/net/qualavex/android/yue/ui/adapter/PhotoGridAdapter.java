/*
 * Nested grid adapter showing a moment's pictures inside one MomentsHolder2. The cell count is
 * capped both by maxItems and by whether the owning holder is in detail mode. Each bind loads one
 * picture, may overlay the total picture count, and attaches a listener that opens the full image
 * pager.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.ui.activity.ImagePagerActivity;
import net.qualavex.android.yue.util.CollectionUtils;

class PhotoGridAdapter extends RecyclerView.Adapter {
    final MomentsHolder2 holder;
    final int maxItems;
    final TopicShow show;

    PhotoGridAdapter(MomentsHolder2 momentsHolder, TopicShow topicShow, int maxItem) {
        holder = momentsHolder;
        show = topicShow;
        maxItems = maxItem;
    }

    final void openImagePager(TopicShow show, int position, View v) {
        // Every picture goes to the pager, not only the cells shown, and position picks the
        // starting page. The show parameter hides the field of the same name.
        String[] pictures = new String[show.pictures.size()];
        for (int i = 0; i < pictures.length; i++) {
            pictures[i] = show.pictures.get(i).image;
        }
        ImagePagerActivity.start(holder.itemView.getContext(), pictures, position);
    }

    @Override
    public int getItemCount() {
        // Example: maxItems 5 gives 3 cells in the list and 5 in detail. The count is not compared
        // with show.pictures, so maxItems must not exceed the number of pictures.
        return Math.min(maxItems, holder.inDetail ? 9 : 3);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoItemHolder photoItemHolder = (PhotoItemHolder) holder;
        photoItemHolder.bindPicture(show.pictures.get(position));
        // The count appears only in list mode with more than 3 pictures, and only on the third
        // cell (position 2); for example, 7 pictures gives "7照片". Every other cell hides the count
        // explicitly because holders are reused.
        if(!this.holder.inDetail && CollectionUtils.size(show.pictures) > 3 && position == 2){
            photoItemHolder.countView.setVisibility(View.VISIBLE);
            photoItemHolder.countView.setText(String.format("%d照片", CollectionUtils.size(show.pictures)));
        } else {
            photoItemHolder.countView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(PhotoClickListener.create(this, show, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_photo_item, null);
        return new PhotoItemHolder(this.holder, view, this);
    }
}
