package net.qualavex.android.yue.ui.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import rx.functions.Func1;

/**
 * count entries whose labels come from labelFunc, called with the position. The spinner's own
 * view stays blank: ItemEditor shows the chosen label in its value field.
 */
public class TextSpinnerAdapter implements SpinnerAdapter {
    private final int count;
    private final Func1<Integer, CharSequence> labelFunc;

    public TextSpinnerAdapter(int count, Func1<Integer, CharSequence> labelFunc) {
        this.count = count;
        this.labelFunc = labelFunc;
    }

    public CharSequence getLabel(int position) {
        return labelFunc.call(position);
    }

    @Override public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override public int getCount() {
        return count;
    }

    @Override public Object getItem(int position) {
        return getLabel(position);
    }

    @Override public long getItemId(int position) {
        return position;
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
        return count == 0;
    }

    @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView dropDown = (TextView) View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null);
        dropDown.setText(getLabel(position));
        return dropDown;
    }
}
