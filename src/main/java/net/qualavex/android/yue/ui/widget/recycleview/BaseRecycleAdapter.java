/*
 * Routes RecyclerView's four adapter callbacks one to one onto data-named hooks. Their defaults
 * describe an empty list: zero items, view type 0, no holder and no binding.
 */
package net.qualavex.android.yue.ui.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * The plain adapter methods hand over to the data methods; a subclass overrides either set.
 */
public abstract class BaseRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int getDataCount() {
        return 0;
    }

    /**
     * Every position shares type 0 unless this is overridden.
     */
    public int getDataViewType(int position) {
        return 0;
    }

    /**
     * A subclass that reports items through getDataCount must override this, because the default
     * supplies no holder.
     */
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getDataViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindDataViewHolder(holder, position);
    }
}
