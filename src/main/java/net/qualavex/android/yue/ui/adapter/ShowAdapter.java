/*
 * RecyclerView adapter that renders TopicShow items through ShowHolder.bindShow and supports
 * paging. setShows installs the first page, appendShows adds the next one, and getLastPostId gives
 * the last item's id for the next request.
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
 * Rows of shows, one ShowHolder per TopicShow, paged by the last post id.
 */
public class ShowAdapter extends RecyclerView.Adapter {
    private List<TopicShow> shows;

    public ShowHolder createHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root drops the layout_* attributes on the root view of
        // item_show.
        return new ShowHolder(View.inflate(parent.getContext(), R.layout.item_show, null));
    }

    /**
     * Keeps the caller's list itself, so appendShows later adds into that same list.
     */
    public void setShows(List<TopicShow> shows) {
        this.shows = shows;
        notifyDataSetChanged();
    }

    public void appendShows(List<TopicShow> list) {
        // Adds into the list given to setShows, so setShows must come first and its list must
        // accept addAll.
        shows.addAll(list);
        notifyDataSetChanged();
    }

    public long getLastPostId() {
        if (CollectionUtils.size(shows) > 0) {
            // With 20 shows loaded, this returns shows.get(19).post_id.
            return shows.get(shows.size() - 1).post_id;
        }
        // Returns -1 when there are no shows.
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShowHolder) holder).bindShow(shows.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(shows);
    }
}
