/*
 * RecyclerView adapter listing the goods of the activity's payMsg. It reads the activity field on
 * every call instead of holding a copy, so after payMsg changes the activity must notify the
 * adapter for rows to refresh.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.util.CollectionUtils;

class FlowersItemAdapter extends RecyclerView.Adapter<FlowersActivity.ItemHolder> {
  final FlowersActivity activity;

  FlowersItemAdapter(FlowersActivity activity) {
    this.activity = activity;
  }

  @Override public int getItemCount() {
    // A null payMsg counts as zero items, so the list stays empty until data arrives.
    return activity.payMsg == null ? 0 : CollectionUtils.size(activity.payMsg.goods);
  }

  @Override public FlowersActivity.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(FlowersActivity.ItemHolder holder, int position) {
    bindItemHolder(holder, position);
  }

  public FlowersActivity.ItemHolder createItemHolder(ViewGroup parent, int viewType) {
    // Inflated with a null parent, so the item layout's root layout params are not applied.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub, null);
    return new FlowersActivity.ItemHolder(activity, view);
  }

  public void bindItemHolder(FlowersActivity.ItemHolder viewHolder, int position) {
    // No null check here: it is reached only after getItemCount was nonzero, which requires payMsg
    // to be set.
    viewHolder.bind(activity.payMsg.goods.get(position));
  }
}
