/*
 * Lists Discover entries in a RecyclerView, with each row bound by a DiscoverHolder to its
 * position and entry. setDiscovers swaps in a new list, posts a DiscoverDot(false) event on the
 * shared bus and then rebinds every row.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.bean.Discover;
import net.qualavex.android.yue.event.DiscoverDot;
import net.qualavex.android.yue.util.CollectionUtils;

public class DiscoverAdapter extends RecyclerView.Adapter {
    List<Discover> discovers;

    public DiscoverHolder createHolder(ViewGroup parent, int viewType) {
        return new DiscoverHolder(View.inflate(parent.getContext(), R.layout.item_discover, null));
    }

    public void setDiscovers(List<Discover> discovers) {
        this.discovers = discovers;
        // The event is posted on every call, whatever the new list holds.
        BusProvider.getBus().post(new DiscoverDot(false));
        notifyDataSetChanged();
    }

    public void bindHolder(DiscoverHolder holder, int position) {
        holder.bind(position, discovers.get(position));
    }

    // Shows at most five entries.
    @Override
    public int getItemCount() {
        // With eight entries only positions 0 to 4 are bound, so bindHolder never reads past index
        // 4.
        return Math.min(5, CollectionUtils.size(discovers));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DiscoverAdapter.this.bindHolder((DiscoverHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return DiscoverAdapter.this.createHolder(parent, viewType);
    }

}
