/*
 * Assigns PayItem's price text, gold text and checked image from the inflated layout by id, and
 * nulls them on unbind. A missing id or a view of the wrong type raises an error naming the field.
 */
package net.qualavex.android.yue.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class PayItem$$ViewBinder<T extends PayItem> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.gold, "field 'gold'");
    target.gold = finder.castView(view, R.id.gold, "field 'gold'");
    view = finder.findRequiredView(source, R.id.checked, "field 'checked'");
    target.checked = finder.castView(view, R.id.checked, "field 'checked'");
}

    @Override public void unbind(T target) {
    target.price = null;
    target.gold = null;
    target.checked = null;
}
}
