package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.dbmodel.Greet;
import net.qualavex.android.yue.util.CollectionUtils;

/**
 * Lists greets using the item_chat_list layout, one row per Greet.
 */
public class GreetAdapter extends RecyclerView.Adapter<GreetHolder> {
    private List<Greet> greets;

    @Override
    public GreetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GreetHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(greets);
    }

    /**
     * Keeps the given list, not a copy, and rebinds all rows.
     */
    public void setGreets(List<Greet> greets) {
        this.greets = greets;
        super.notifyDataSetChanged();
    }

    public GreetHolder createHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes its layout params without attaching the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list, parent, false);
        return new GreetHolder(view);
    }

    public void bindHolder(GreetHolder holder, int position) {
        // position must be below the size of greets.
        holder.bind(greets.get(position));
    }

}
