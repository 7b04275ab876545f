/*
 * RecyclerView adapter showing NearBy entries in NearHolder rows; setNearList replaces the whole
 * list, and there is no append.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.bean.NearBy;
import net.qualavex.android.yue.util.CollectionUtils;

/**
 * Rows of nearby users, one NearHolder per NearBy, in the order given.
 */
public class NearAdapter extends RecyclerView.Adapter {
    private List<NearBy> nearList;

    public NearHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without a root, so the root's layout_* attributes in item_near are not applied;
        // viewType is ignored because there is only one kind of row.
        return new NearHolder(View.inflate(parent.getContext(), R.layout.item_near, null));
    }

    public void setNearList(List<NearBy> nearList) {
        // The adapter keeps the caller's list, so later changes to that list show only after
        // another notify.
        this.nearList = nearList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NearHolder) holder).bind(nearList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(nearList);
    }
}
