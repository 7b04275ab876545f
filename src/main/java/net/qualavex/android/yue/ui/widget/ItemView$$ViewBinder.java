/*
 * Assigns ItemView's icon, title and description views from the inflated layout by id, and nulls
 * them on unbind. A missing id or a view of the wrong type raises an error naming the field.
 */
package net.qualavex.android.yue.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class ItemView$$ViewBinder<T extends ItemView> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
}

    @Override public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.desc = null;
}
}
