/*
 * Looks up the views of a ShowDetailsFragment1 by resource id, casts them to the field types and
 * stores them in its list, swipeRefLayout, icon and text fields. It also attaches to the
 * give_flower view a click listener built from this binder and the target. Every lookup is
 * required, so each id must exist in the inflated layout; the quoted string names the field or
 * method in the failure message.
 */
package net.qualavex.android.yue.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class ShowDetailsFragment1$$ViewBinder<T extends ShowDetailsFragment1> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.swipe_ref_layout, "field 'swipeRefLayout'");
    target.swipeRefLayout = finder.castView(view, R.id.swipe_ref_layout, "field 'swipeRefLayout'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.give_flower, "method 'giveFlower'");
    // The give_flower view gets only a listener and is kept in no field, which is why unbind has
    // nothing to clear for it.
    view.setOnClickListener(new ShowDetailsFlowerClickListener(this, target));
  }

  /**
   * Clears the four view fields so the fragment holds no views once its view is torn down.
   */
  @Override public void unbind(T target) {
    target.list = null;
    target.swipeRefLayout = null;
    target.icon = null;
    target.text = null;
  }
}
