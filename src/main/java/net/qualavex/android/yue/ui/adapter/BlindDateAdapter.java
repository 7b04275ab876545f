/*
 * RecyclerView adapter that shows TopicShow items in BlindDateHolder rows and supports paging. The
 * owner sets the first page with setDates, appends later pages with appendDates, and asks
 * getLastPostId for the id to page from.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.util.CollectionUtils;

/**
 * Rows of blind-date topics, one BlindDateHolder per TopicShow, paged by the last post id.
 */
public class BlindDateAdapter extends RecyclerView.Adapter {
    private List<TopicShow> dates;

    public BlindDateHolder createHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_* attributes on the root of item_blind_date are not
        // applied.
        return new BlindDateHolder(View.inflate(parent.getContext(), R.layout.item_blind_date, null));
    }

    /**
     * Keeps the caller's list itself, so appendDates later adds into that same list.
     */
    public void setDates(List<TopicShow> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }

    public void appendDates(List<TopicShow> list) {
        // Requires that setDates has already run with a mutable list; otherwise this call throws.
        dates.addAll(list);
        notifyDataSetChanged();
    }

    public long getLastPostId() {
        if (CollectionUtils.size(dates) > 0) {
            // Example: after pages of 10 and 5 items, this is the post_id of item 15.
            return dates.get(dates.size() - 1).post_id;
        }
        // Returns -1 when there are no dates.
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BlindDateHolder) holder).bind(dates.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(dates);
    }
}
