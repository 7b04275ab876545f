/*
 * Shows the goods of WriteLetterActivity.message in a RecyclerView: onCreateViewHolder and
 * onBindViewHolder delegate to typed helpers that inflate item_sub into a
 * WriteLetterActivity$ItemHolder and bind the goods at a position. The count is read from the
 * activity on each call, so the list reflects whatever message holds when the view is refreshed.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.util.CollectionUtils;

class LetterGoodsAdapter extends RecyclerView.Adapter {
	final WriteLetterActivity activity;

	LetterGoodsAdapter(WriteLetterActivity activity) {
		super();
		this.activity = activity;
	}

	public WriteLetterActivity$ItemHolder createItemHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub, null);
		return new WriteLetterActivity$ItemHolder(activity, view);
	}

	public void bindItemHolder(WriteLetterActivity$ItemHolder holder, int pos) {
		// pos stays in range only because getItemCount reported the size of this same goods list.
		holder.bindGoods(activity.message.goods.get(pos));
	}

	@Override
	public int getItemCount() {
		// Before any message has arrived the list shows zero rows, so bindItemHolder is not
		// called.
		return activity.message == null ? 0 : CollectionUtils.size(activity.message.goods);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
		bindItemHolder((WriteLetterActivity$ItemHolder) viewHolder, pos);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}
}
