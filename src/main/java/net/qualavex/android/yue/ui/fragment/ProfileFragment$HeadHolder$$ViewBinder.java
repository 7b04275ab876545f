/*
 * Fills the header holder's fields with views from the inflated profile header. Each id is looked
 * up in the source, and the lookup throws when the id is missing; every view but one is then cast
 * to its field's widget type. unbind sets every field back to null so the holder drops its view
 * references.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class ProfileFragment$HeadHolder$$ViewBinder<T extends ProfileFragment.HeadHolder> implements ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    // info is declared as a plain View, so it is assigned directly with no cast, and any view type
    // with this id fits.
    target.info = view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.age = null;
    target.height = null;
    target.widget = null;
    target.constellation = null;
    target.profileArrow = null;
    target.info = null;
    target.name = null;
  }
}
