/*
 * Binds MyMomentsActivity's list and refresh layout on top of the views its StateActivity binder
 * handles. bind and unbind call the parent first, so the base views are bound or cleared together
 * with these two.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.qualavex.hljy.R;

public class MyMomentsActivity$$ViewBinder<T extends MyMomentsActivity> extends StateActivity$$ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.list = null;
    target.refreshLayout = null;
  }
}
