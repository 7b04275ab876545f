/*
 * Binds and clears FlowersActivity's five views: the toolbar title and bar, the gallery list, the
 * refresh layout and the state label. Each view is looked up by id in the source and cast to the
 * declared field type.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

// Generated code from Butter Knife. Do not modify!
public class FlowersActivity$$ViewBinder<T extends FlowersActivity> implements ViewBinder<T> {
  /**
   * Any id missing from source, or a view of the wrong type, makes bind fail, and the error names
   * the field in the quoted text. Fields bound before the failure stay set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
  }

  /**
   * After this the activity holds no view references, so it must not touch these fields until it
   * is bound again.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.gallery = null;
    target.refreshLayout = null;
    target.state = null;
  }
}
