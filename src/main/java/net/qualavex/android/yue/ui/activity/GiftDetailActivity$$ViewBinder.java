/*
 * Binds GiftDetailActivity's six view fields from a layout source. bind finds each required view
 * by id, casts it to the field's type and stores it on the target; unbind sets the same six fields
 * back to null.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class GiftDetailActivity$$ViewBinder<T extends GiftDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    // Icon, name, price and text hold the gift details that GiftDetailActivity fills in from its
    // intent.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    // Nulls the same fields bind set, in the same order.
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.icon = null;
    target.name = null;
    target.price = null;
    target.text = null;
  }
}
