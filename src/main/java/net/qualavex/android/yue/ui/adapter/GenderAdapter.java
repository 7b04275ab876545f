package net.qualavex.android.yue.ui.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * Spinner over the gender labels passed in, one per position. The chosen label is shown by the
 * screen itself, so the closed row stays blank.
 */
public class GenderAdapter implements SpinnerAdapter {
    private final String[] genders;

    public GenderAdapter(String[] genders) {
        this.genders = genders;
    }

    @Override public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override public int getCount() {
        return genders.length;
    }

    @Override public Object getItem(int position) {
        return genders[position];
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public boolean hasStableIds() {
        return false;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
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
        dropDown.setText(genders[position]);
        return dropDown;
    }
}
