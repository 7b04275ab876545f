/*
 * Shows FlowerSender entries in a RecyclerView, one FlowerSenderHolder per row inflated from the
 * flower-sender layout. setSenders replaces the list and triggers a full rebind, and the row count
 * follows the list's size through CollectionUtils.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.bean.FlowerSender;
import net.qualavex.android.yue.util.CollectionUtils;

public class FlowerSenderAdapter extends RecyclerView.Adapter {
    private List<FlowerSender> senders;

    public FlowerSenderHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied to the row.
        return new FlowerSenderHolder(View.inflate(parent.getContext(), R.layout.item_flower_sender, null));
    }

    public void setSenders(List<FlowerSender> senders) {
        this.senders = senders;
        notifyDataSetChanged();
    }

    public void bindHolder(FlowerSenderHolder holder, int position) {
        holder.bind(senders.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FlowerSenderHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(senders);
    }
}
