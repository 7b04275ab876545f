/*
 * Attaches the nearby-people screen's list, swipe-refresh layout, toolbar title and toolbar to the
 * fragment's fields by view id, and sets them back to null on unbind.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class NearByFragment$$ViewBinder<T extends NearByFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the layout lacks the id, and
        // castView fails if the view is of another type.
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
        target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    }

    @Override public void unbind(T target) {
        // NearByFragment tests refreshLayout for null to tell whether its view still exists, which
        // relies on this reset.
        target.list = null;
        target.refreshLayout = null;
        target.toolbarTitle = null;
        target.actionbarToolbar = null;
    }
}
