/*
 * Binds the moments list, refresh layout, filter spinner, post button and toolbar of a
 * MomentFragment, and routes clicks on the post button to its post method.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.qualavex.hljy.R;

public class MomentFragment$$ViewBinder<T extends net.qualavex.android.yue.ui.fragment.MomentFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails on a missing id, so the layout passed in must hold all five.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.post, "field 'post' and method 'post'");
    target.post = finder.castView(view, R.id.post, "field 'post'");
    // The debouncing listener ignores a click arriving before the previous one is dispatched, so a
    // quick double tap does not open two chooser dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.post(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the post button's listener in place; only the references are
    // dropped.
    target.list = null;
    target.refreshLayout = null;
    target.location = null;
    target.post = null;
    target.actionbarToolbar = null;
  }
}
