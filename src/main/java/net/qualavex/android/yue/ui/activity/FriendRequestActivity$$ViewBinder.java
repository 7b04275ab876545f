/*
 * Binds the friend-request screen's toolbar, list, refresh layout, title, empty view and
 * network-error view into the target activity; unbind nulls all six.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class FriendRequestActivity$$ViewBinder<T extends FriendRequestActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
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
    // The empty and network_error fields are declared as plain View, so the found view is assigned
    // directly without castView.
    target.empty = view;
    view = finder.findRequiredView(source, R.id.network_error, "field 'networkError'");
    target.networkError = view;
  }

  /**
   * Clears exactly the six fields that bind set, leaving the views unchanged.
   */
  @Override
  public void unbind(T target) {
    target.actionbarToolbar = null;
    target.list = null;
    target.refreshLayout = null;
    target.toolbarTitle = null;
    target.empty = null;
    target.networkError = null;
  }
}
