/*
 * Assigns ItemTag's text view from the inflated layout by id and clears it on unbind; a missing id
 * or a view of the wrong type raises an error naming the field.
 */
package net.qualavex.android.yue.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class ItemTag$$ViewBinder<T extends ItemTag> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.text, "field 'mTextView'");
}

    @Override public void unbind(T target) {
    target.mTextView = null;
}
}
