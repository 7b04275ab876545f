/*
 * Binds DiscoverFragment's four view fields from source by id, casting each one to its field type,
 * and unbind nulls the same four. Unlike the StateFragment-based binders, it has no superclass
 * binder to call and sets no click listeners.
 */
package net.qualavex.android.yue.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.actionbarToolbar = finder.castView(finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'"), R.id.actionbar_toolbar, "field 'actionbarToolbar'");
        target.list = finder.castView(finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
        target.swipeRefLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_ref_layout, "field 'swipeRefLayout'"), R.id.swipe_ref_layout, "field 'swipeRefLayout'");
    }

    /**
     * Clears exactly the fields that bind set, dropping the references to views that no longer
     * exist.
     */
    @Override public void unbind(T target) {
        target.toolbarTitle = null;
        target.actionbarToolbar = null;
        target.list = null;
        target.swipeRefLayout = null;
    }
}
