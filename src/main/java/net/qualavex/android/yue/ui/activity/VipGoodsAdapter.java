/*
 * Shows the goods of VipActivity.vip in a RecyclerView: create and bind delegate to typed helpers
 * that inflate item_sub into a VipActivity$ItemHolder and bind the goods at a position. The count
 * is read from the activity on each call.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.util.CollectionUtils;

class VipGoodsAdapter extends RecyclerView.Adapter {
	final VipActivity activity;

	VipGoodsAdapter(VipActivity activity) {
		super();
		this.activity = activity;
	}

	public VipActivity$ItemHolder createItemHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub, null);
		return new VipActivity$ItemHolder(activity, view);
	}

	public void bindItemHolder(VipActivity$ItemHolder holder, int pos) {
		// pos stays in range only because getItemCount reported the size of this same goods list.
		holder.bindGoods(activity.vip.goods.get(pos));
	}

	@Override
	public int getItemCount() {
		// Until vip is loaded the list has zero rows, so no row is bound.
		return activity.vip == null ? 0 : CollectionUtils.size(activity.vip.goods);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
		bindItemHolder((VipActivity$ItemHolder) viewHolder, pos);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}
}
