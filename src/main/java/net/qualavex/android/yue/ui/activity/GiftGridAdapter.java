/*
 * RecyclerView adapter for GiftActivity's gift grid. It inflates item_gift cells into
 * GiftViewHolder and delegates binding to the holder by position. The item count is read from
 * activity.selectedGift on each call, so calling notifyDataSetChanged after that field changes
 * resizes the grid.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.util.CollectionUtils;

class GiftGridAdapter extends RecyclerView.Adapter {
    final GiftActivity activity;
    GiftGridAdapter(GiftActivity activity) {

        this.activity = activity;
    }

    public GiftViewHolder createHolder(ViewGroup parent, int viewType) {
        // Because the cell is inflated with a null parent, its root layout params from XML are not
        // resolved against the RecyclerView.
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift,null);
        return new GiftViewHolder(activity ,v) ;
    }

    public void bindHolder(GiftViewHolder holder, int position) {
        holder.bind( position ) ;
    }

    @Override
    public int getItemCount() {
      // nine empty cells until the gift list is loaded
      if(activity.selectedGift == null)
        return 9 ;
        // The holder's bind checks this same size and skips any position at or beyond it. The
        // placeholder cells therefore keep their inflated look.
        return CollectionUtils.size(activity.selectedGift.gift) ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GiftViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
