/*
 * Copies the four views a FriendFragment needs from an inflated view into its fields, and nulls
 * those fields again when the view goes away.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class FriendFragment$$ViewBinder<T extends net.qualavex.android.yue.ui.fragment.FriendFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing, so the
    // layout must hold all four ids.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    view = finder.findRequiredView(source, R.id.swipe_ref_layout, "field 'swipeRefLayout'");
    target.swipeRefLayout = finder.castView(view, R.id.swipe_ref_layout, "field 'swipeRefLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null, so the fragment must not touch them until the next bind.
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.swipeRefLayout = null;
    target.list = null;
  }
}
