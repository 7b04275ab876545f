package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Subclasses give header and footer counts and create holders; binding goes to
 * EditableImageHolder.bind with the raw position.
 */
public abstract class BaseItemAdapter extends RecyclerView.Adapter<EditableImageHolder> {
    public abstract int getHeaderCount();

    public abstract int getFooterCount();

    public abstract EditableImageHolder createItemHolder(ViewGroup viewGroup, int viewType);

    public void bindItemHolder(EditableImageHolder photoHolder, int position) {
        photoHolder.bind(position);
    }

    public abstract void onDataChanged();

    @Override
    public EditableImageHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(EditableImageHolder photoHolder, int position) {
        bindItemHolder(photoHolder, position);
    }

    // At most nine items are shown
    @Override
    public int getItemCount() {
        // Headers plus footers plus one, capped: 3 and 1 give 5, while 8 and 2 give 9.
        return Math.min(9, getHeaderCount() + getFooterCount() + 1);
    }
}
