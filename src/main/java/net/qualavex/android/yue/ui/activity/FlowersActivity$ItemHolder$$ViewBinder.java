/*
 * Binds the name, price and action text views of one FlowersActivity list row from that row's item
 * view, and clears them on unbind.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

// Generated code from Butter Knife. Do not modify!
public class FlowersActivity$ItemHolder$$ViewBinder<T extends FlowersActivity.ItemHolder> implements ViewBinder<T> {
  /**
   * Here source is the row's itemView, so the ids are looked up inside that row only.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.action, "field 'action'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.price = null;
    target.action = null;
  }
}
