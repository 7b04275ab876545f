/*
 * Binds GreetListActivity's six view fields from a layout source. bind finds each required view by
 * id and stores it on the target, casting where the field needs a specific type; unbind sets all
 * six back to null.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class GreetListActivity$$ViewBinder<T extends GreetListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    // Empty and network-error are stored as plain Views with no cast, since the fields only need
    // visibility changes.
    target.empty = view;
    view = finder.findRequiredView(source, R.id.network_error, "field 'networkError'");
    target.networkError = view;
  }

  @Override public void unbind(T target) {
    // Nulls each field bind set.
    target.actionbarToolbar = null;
    target.list = null;
    target.refreshLayout = null;
    target.toolbarTitle = null;
    target.empty = null;
    target.networkError = null;
  }
}
