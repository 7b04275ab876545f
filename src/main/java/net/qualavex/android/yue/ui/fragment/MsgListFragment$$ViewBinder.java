/*
 * Attaches the message list screen's toolbar title, toolbar and swipe-refresh layout to the
 * fragment's fields by view id, after the StateFragment binder has done its own bindings, and
 * clears these fields again on unbind.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class MsgListFragment$$ViewBinder<T extends MsgListFragment> extends StateFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so the base class's bindings are in place before this
        // class's.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
        target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields drops references to the torn-down view hierarchy.
        target.toolbarTitle = null;
        target.actionbarToolbar = null;
        target.refreshLayout = null;
    }
}
