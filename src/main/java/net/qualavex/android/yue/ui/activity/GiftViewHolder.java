/*
 * Holds one gift cell, made of an image and a checkbox, and links it to GiftActivity's shared
 * selection state. The constructor also sets the visibility of activity-level views according to
 * isSelf, and every holder created repeats this. bind checks the box from activity.selectedIndex
 * and attaches click listeners that carry the position. Selecting a gift writes selectedIndex and
 * rebinds the whole grid, so only one box stays checked.
 */
package net.qualavex.android.yue.ui.activity;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;

import net.qualavex.android.yue.util.CollectionUtils;

class GiftViewHolder extends RecyclerView.ViewHolder {
  final GiftActivity activity;
  ImageView image;
  CheckBox checkBox;

  public GiftViewHolder(GiftActivity activity, View v) {
    super(v);
    this.activity = activity;
    image = (ImageView) v.findViewById(R.id.img);
    checkBox = (CheckBox) v.findViewById(R.id.checkbox);
    // When isSelf is true, the checkbox is hidden but keeps its space, the video view is shown and
    // the action view is removed. Otherwise only the video view is hidden.
    if (activity.isSelf)
    {
      checkBox.setVisibility(View.INVISIBLE);
      activity.video.setVisibility(View.VISIBLE);
      activity.action.setVisibility(View.GONE);
    } else
    {
      activity.video.setVisibility(View.GONE);
    }
  }

  final void openDetail(int position ,View view)
  {
    // Looks up the gift by position in selectedGift.gift, so the list must be loaded and the
    // position must be in range.
    GiftDetailActivity.start(activity, activity.selectedGift.gift.get(position));
  }

  final void selectItem(int position, View view) {
    activity.selectedIndex = position;
    // The full refresh rebinds every visible cell, which unchecks the box that was selected
    // before.
    activity.giftAdapter.notifyDataSetChanged();
  }

  public void bind(int position) {
    // The test position + 1 <= size means position < size. When selectedGift is null, or for
    // placeholder positions past the list, the cell is left as inflated, with no listeners.
    if (activity.selectedGift != null && position + 1 <= CollectionUtils.size(activity.selectedGift.gift)) {
      checkBox.setChecked(position == activity.selectedIndex);
      checkBox.setOnClickListener(GiftItemClick.create(this ,position)) ;
      image.setOnClickListener(GiftItemDetailClick.create(this ,position)) ;
      // Glide loads the gift image as a bitmap and caches the source on disk. It re-encodes the
      // image as JPEG at quality 100 and shows the placeholder image while loading.
      Glide.with(image.getContext()).load(activity.selectedGift.gift.get(position).image)
              .asBitmap()
              .encoder(new BitmapEncoder
                      (Bitmap.CompressFormat.JPEG, 100))
              .diskCacheStrategy(DiskCacheStrategy.SOURCE)
              .placeholder(R.mipmap.placeholder_img)
              .into(image);
    }
  }
}
