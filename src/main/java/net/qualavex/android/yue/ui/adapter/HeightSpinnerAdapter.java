package net.qualavex.android.yue.ui.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * Fixed list of heights in centimetres, 150 to 220, one per position.
 */
public class HeightSpinnerAdapter implements SpinnerAdapter {
    public String formatHeight(int position) {
        // Position 25 gives "175cm".
        return String.format("%dcm", getHeight(position));
    }

    public Integer getHeight(int position) {
        return 150 + position;
    }

    /**
     * The data never changes, so observers are not kept.
     */
    @Override public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override public int getCount() {
        // 71 entries cover 150 through 220 inclusive.
        return 71;
    }

    @Override public Object getItem(int position) {
        return getHeight(position);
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
        dropDown.setText(formatHeight(position));
        return dropDown;
    }
}
