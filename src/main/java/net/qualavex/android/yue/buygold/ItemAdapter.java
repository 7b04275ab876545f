/*
 * Feeds the payment-method list of the shared PayHolder into a RecyclerView. The row count comes
 * from holder.charge.pay, capped at three. Each bound row receives the PayEntity at its position,
 * so only the first three methods ever appear.
 */
package net.qualavex.android.yue.buygold;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.util.CollectionUtils;

class ItemAdapter extends RecyclerView.Adapter {
    final PayHolder holder;

    ItemAdapter(PayHolder holder) {
        this.holder = holder;
    }

    public PayHolder.ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflates item_pay_buy without a parent, so the row's root layout params are not taken
        // from the RecyclerView.
        return new PayHolder.ItemHolder(this.holder, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_buy, null));
    }

    public void bindItemHolder(PayHolder.ItemHolder itemHolder, int position) {
        // Position is below the capped count, so indexing pay directly stays in range.
        itemHolder.bind(position, this.holder.charge.pay.get(position));
    }

    @Override
    public int getItemCount() {
        int count;
        if (this.holder.charge != null) {
            // At most three payment methods are shown
            count = Math.min(CollectionUtils.size(this.holder.charge.pay), 3);
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindItemHolder(((PayHolder.ItemHolder) viewHolder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }
}
