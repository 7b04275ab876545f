/*
 * Assigns ItemEditor's label, text field and spinner from the inflated layout by id, and sets them
 * back to null on unbind. findRequiredView raises an error naming the field when an id is absent,
 * and castView does the same when the view is not of the field's type.
 */
package net.qualavex.android.yue.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class ItemEditor$$ViewBinder<T extends ItemEditor> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mLabelView'");
    target.mLabelView = finder.castView(view, R.id.text, "field 'mLabelView'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'valueView'");
    target.valueView = finder.castView(view, R.id.edit_text, "field 'valueView'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
}

    @Override public void unbind(T target) {
    target.mLabelView = null;
    target.valueView = null;
    target.spinner = null;
}
}
