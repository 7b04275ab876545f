/*
 * Watches scroll events and, once the last adapter position is visible, sets a loading flag and
 * calls the listener. The flag blocks further calls until the owner calls loadMoreComplete.
 * setLoadMoreAvailable switches the whole check on or off.
 */
package net.qualavex.android.yue.ui.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that calls onLoadMore once the last item shows, while load-more is available and
 * no earlier load is running. loadMoreComplete ends a load.
 */
public class LoadMoreRecycleView extends RecyclerView {
    private LoadMoreListener loadMoreListener;
    private boolean loadMoreAvailable = false;
    /**
     * Set before onLoadMore is called, so scroll events during the load do not trigger it again.
     */
    private boolean loading = false;

    public LoadMoreRecycleView(Context context) {
        super(context);
    }

    public LoadMoreRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoadMoreAvailable(boolean loadMoreAvailable) {
        this.loadMoreAvailable = loadMoreAvailable;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only a LinearLayoutManager or a subclass can report the last visible position; other
        // managers never trigger a load.
        if (loadMoreListener == null || !loadMoreAvailable || loading || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // With 10 items, position 9 visible gives 9 >= 9 and a load starts.
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
