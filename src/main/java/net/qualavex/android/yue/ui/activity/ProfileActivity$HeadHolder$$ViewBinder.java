/*
 * Fills the six view fields of ProfileActivity.HeadHolder from the inflated profile header, the
 * source that the holder's constructor passes to ButterKnife.bind. Each id must be present, or
 * binding stops with a message naming the field. unbind nulls the same six fields, so the holder's
 * views must not be used after it.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class ProfileActivity$HeadHolder$$ViewBinder<T extends ProfileActivity.HeadHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.height, "field 'height'");
    target.height = finder.castView(view, R.id.height, "field 'height'");
    view = finder.findRequiredView(source, R.id.widget, "field 'widget'");
    target.widget = finder.castView(view, R.id.widget, "field 'widget'");
    view = finder.findRequiredView(source, R.id.constellation, "field 'constellation'");
    target.constellation = finder.castView(view, R.id.constellation, "field 'constellation'");
    view = finder.findRequiredView(source, R.id.profile_arrow, "field 'profileArrow'");
    target.profileArrow = finder.castView(view, R.id.profile_arrow, "field 'profileArrow'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  /**
   * rootView is left untouched because it is not a bound field.
   */
  @Override public void unbind(T target) {
    target.age = null;
    target.height = null;
    target.widget = null;
    target.constellation = null;
    target.profileArrow = null;
    target.name = null;
  }
}
