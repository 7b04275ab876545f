/*
 * Base ViewHolder for a grid of editable photos, where each cell is either an add slot or an
 * existing picture. bind splits positions using the adapter's footer and header counts. It shows
 * either the add button or the image and passes picture cells to the subclass bind methods. A long
 * press opens a two-entry delete dialog. Choosing the first entry calls the matching subclass
 * remove method, then refreshes the whole adapter. Small static listener classes carry this
 * holder, and the position captured at bind time, into those callbacks.
 */
package net.qualavex.android.yue.ui.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.qualavex.hljy.R;

public abstract class EditableImageHolder extends RecyclerView.ViewHolder {
    /**
     * bind toggles image and addButton so that exactly one of them is visible in each cell.
     */
    public ImageView image;
    public View addButton;
    /**
     * Supplies the header and footer counts used to split positions, and receives add-slot taps
     * and refresh calls.
     */
    public BaseItemAdapter adapter;

    public EditableImageHolder(View itemView, BaseItemAdapter adapter) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.image);
        addButton = itemView.findViewById(R.id.add_img);
        this.adapter = adapter;
    }

    /**
     * which is the index of the tapped dialog entry: 0 removes the item and refreshes, 1 does
     * nothing, and the list dialog closes on its own in both cases.
     */
    private void onLocalDialogClick(int position, DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                removeLocalItem(position);
                // Uses a full refresh rather than a single-item notice, because every cell holds a
                // position captured at bind. After a removal shifts the items, all cells must
                // rebind to get current positions.
                adapter.notifyDataSetChanged();
                break;
            case 1:
                break;
        }
    }

    private void onAddClick(View v) {
        adapter.onDataChanged();
    }

    private boolean onLocalLongClick(int position, View v) {
        showLocalDeleteDialog(position);
        // Returning true consumes the long press, so the item view does not also fire a click.
        return true;
    }

    /**
     * Receives the shifted index that bindRemoteItem got, because the local long-press listener is
     * created after the footer count is subtracted.
     */
    public abstract void removeLocalItem(int position);

    /**
     * Receives the unshifted index of a cell below the footer count, which is the same index
     * bindLocalItem got.
     */
    public abstract void removeRemoteItem(int position);

    /**
     * Same entry mapping as the local dialog, but the item is removed through removeRemoteItem.
     */
    final void onRemoteDialogClick(int position, DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                removeRemoteItem(position);
                adapter.notifyDataSetChanged();
                break;
            case 1:
                break;
        }
    }

    /**
     * 长按
     */
    final boolean onRemoteLongClick(int position, View v) {
        showRemoteDeleteDialog(position);
        return true;
    }

    public abstract void bindRemoteItem(int position);

    public abstract void bindLocalItem(int position);

    /**
     * Empty hook that runs after the add slot has been shown; a subclass may override it to
     * decorate that cell.
     */
    public void onAddSlotBound(int position){

    }

    /**
     * Example with header count 3 and footer count 2: positions 0 and 1 call bindLocalItem(0) and
     * bindLocalItem(1), positions 2 to 4 call bindRemoteItem(0) through bindRemoteItem(2), and
     * positions 5 and up become add slots.
     */
    public void bind(int position){
        //cleanup
        itemView.setOnLongClickListener(null);
        // Holders are recycled, so the previous binding's listeners and drawable are cleared
        // first; otherwise a reused cell could keep an old long-press handler.
        itemView.setOnClickListener(null);
        image.setImageDrawable(null);
        if (position >= adapter.getHeaderCount() + adapter.getFooterCount()) {
            addButton.setOnClickListener(BaseAdapterClickListener.create(this));
            // Cancels any Glide load still pending for this image, so a request from an earlier
            // binding cannot paint into the add slot.
            com.bumptech.glide.Glide.clear(image);
            addButton.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            onAddSlotBound(position);
        } else {
            addButton.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            if (position < adapter.getFooterCount()) {
                itemView.setOnLongClickListener(RemoteItemLongClickListener.create(this, position));
                bindLocalItem(position);
            } else {
                // Rebases the index so the first cell after the footer range becomes 0; the
                // listener and bindRemoteItem both get this shifted value.
                position = position - adapter.getFooterCount();
                itemView.setOnLongClickListener(LocalItemLongClickListener.create(this, position));
                bindRemoteItem(position);
            }
        }
    }

    /**
     * Builds a new dialog from the item view's context on each long press. The order of the
     * entries must match the which cases in onRemoteDialogClick.
     */
    void showRemoteDeleteDialog(int position){
        CharSequence[] items = new CharSequence[]{
                "删除", "取消"};
        AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());
        builder.setTitle("删除照片");
        // The listener keeps the position passed in, so the chosen entry acts on the index the
        // pressed cell had at bind time.
        builder.setItems(items, RemoteItemDialogClickListener.create(this, position));
        builder.create().show();
    }

    void showLocalDeleteDialog(int position){
        CharSequence[] items = new CharSequence[]{
                "删除", "取消"};
        AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());
        builder.setTitle("删除照片");
        builder.setItems(items, LocalItemDialogClickListener.create(this, position));
        builder.create().show();
    }

    /**
     * The add slot: asks the adapter for new data.
     */
    static class BaseAdapterClickListener implements View.OnClickListener {

        private final EditableImageHolder holder;

        private BaseAdapterClickListener(EditableImageHolder holder) {
            this.holder = holder;
        }

        public static View.OnClickListener create(EditableImageHolder holder) {
            return new BaseAdapterClickListener(holder);
        }

        @Override
        public void onClick(View v) {
            holder.onAddClick(v);
        }
    }

    /**
     * Long press on a footer position, the items drawn by bindLocalItem, which removeRemoteItem
     * deletes.
     */
    static class RemoteItemLongClickListener implements View.OnLongClickListener {

        private final EditableImageHolder holder;
        private final int position;

        private RemoteItemLongClickListener(EditableImageHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        public static View.OnLongClickListener create(EditableImageHolder holder, int position) {
            return new RemoteItemLongClickListener(holder, position);
        }

        @Override
        public boolean onLongClick(View v) {
            return holder.onRemoteLongClick(position, v);
        }
    }

    /**
     * Long press on a header position, the items drawn by bindRemoteItem, which removeLocalItem
     * deletes.
     */
    static class LocalItemLongClickListener implements View.OnLongClickListener {

        private final EditableImageHolder holder;
        private final int position;

        private LocalItemLongClickListener(EditableImageHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        public static View.OnLongClickListener create(EditableImageHolder holder, int position) {
            return new LocalItemLongClickListener(holder, position);
        }

        @Override
        public boolean onLongClick(View v) {
            return holder.onLocalLongClick(position, v);
        }
    }

    static class RemoteItemDialogClickListener implements DialogInterface.OnClickListener {

        private final EditableImageHolder holder;
        private final int position;

        private RemoteItemDialogClickListener(EditableImageHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        public static DialogInterface.OnClickListener create(EditableImageHolder holder, int position) {
            return new RemoteItemDialogClickListener(holder, position);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            holder.onRemoteDialogClick(position, dialog, which);
        }
    }

    static class LocalItemDialogClickListener implements DialogInterface.OnClickListener {

        private final EditableImageHolder holder;
        private final int position;

        private LocalItemDialogClickListener(EditableImageHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        public static DialogInterface.OnClickListener create(EditableImageHolder holder, int position) {
            return new LocalItemDialogClickListener(holder, position);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            holder.onLocalDialogClick(position, dialog, which);
        }
    }
}
