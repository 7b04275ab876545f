/*
 * Callback invoked once per load when the list reaches its last item.
 */
package net.qualavex.android.yue.ui.widget.recycleview;

/**
 * Asked for the next page when a LoadMoreRecycleView reaches its last item.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
