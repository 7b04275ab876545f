/*
 * Lists the price options of the checked payment method from the shared PayHolder. The count is
 * the size of price_label on the first PayEntity whose checked is 1. Binding hands each row that
 * entity together with the label at its position.
 */
package net.qualavex.android.yue.buygold;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import java.util.Iterator;

import net.qualavex.android.yue.bean.Charge.PayEntity;
import net.qualavex.android.yue.util.CollectionUtils;

class PriceAdapter extends RecyclerView.Adapter {
    final PayHolder holder;

    PriceAdapter(PayHolder holder) {
        this.holder = holder;
    }

    public PayHolder.PriceHolder createPriceHolder(ViewGroup parent, int viewType) {
        // Rows use item_price_buy, inflated without a parent view.
        return new PayHolder.PriceHolder(this.holder, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_buy, null));
    }

    public void bindPriceHolder(PayHolder.PriceHolder priceHolder, int position) {
        // bind is called for every entity with checked equal to 1, not only the first; with
        // exactly one checked entity, each row is bound once.
        Iterator iterator = this.holder.charge.pay.iterator();
        while (iterator.hasNext()) {
            PayEntity entity = ((PayEntity) iterator.next());
            if (entity.checked == 1) {
                priceHolder.bind(position, entity, entity.price_label.get(position));
            }
        }
    }

    @Override
    public int getItemCount()
    {
        int count;
        // Unlike ItemAdapter, charge is not null-checked here, so this adapter must only be
        // attached once holder.charge is set.
        Iterator iterator = this.holder.charge.pay.iterator();
        while (iterator.hasNext()) {
            PayEntity entity = ((PayEntity) iterator.next());
            // Prices of the first checked payment method
            if (entity.checked == 1) {
                count = CollectionUtils.size(entity.price_label);
                return count;
            }
        }
        // No entity with checked == 1 gives zero rows.
        count = 0;
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindPriceHolder(((PayHolder.PriceHolder) viewHolder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createPriceHolder(parent, viewType);
    }
}
