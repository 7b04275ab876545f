package net.qualavex.android.yue.ui.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * Fixed list of weights in kilograms, 30 to 150, one per position.
 */
public class WeightSpinnerAdapter implements SpinnerAdapter {
    public String formatWeight(int position) {
        // Position 30 gives "60kg".
        return String.format("%dkg", getWeight(position));
    }

    public Integer getWeight(int position) {
        return 30 + position;
    }

    /**
     * The data never changes, so observers are not kept.
     */
    @Override public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override public int getCount() {
        // 121 entries cover 30 through 150 inclusive.
        return 121;
    }

    @Override public Object getItem(int position) {
        return getWeight(position);
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public boolean hasStableIds() {
        return false;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is not reused.
        return View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null);
    }

    @Override public int getItemViewType(int position) {
        return 0;
    }

    @Override public int getViewTypeCount() {
        return 1;
    }

    @Override public boolean isEmpty() {
        return false;
    }

    @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView dropDown = (TextView) View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null);
        dropDown.setText(formatWeight(position));
        return dropDown;
    }
}
