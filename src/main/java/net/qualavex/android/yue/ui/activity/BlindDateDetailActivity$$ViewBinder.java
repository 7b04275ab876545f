/*
 * Attaches BlindDateDetailActivity's toolbar title, toolbar, list and refresh layout fields to
 * views in source, and nulls them on unbind. Each id is required: if a view is missing or has the
 * wrong type, bind fails with the field's description, so the layout must contain all four ids.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class BlindDateDetailActivity$$ViewBinder<T extends BlindDateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.toolbarTitle = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.actionbarToolbar = finder.castView(finder.<View>findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'"), R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.list = finder.castView(finder.<View>findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
    target.refreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.list = null;
    target.refreshLayout = null;
  }
}
