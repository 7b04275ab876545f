/*
 * Binds the four header views (avatar image, name, feed count and friend count) from a moments
 * header layout into a MomentHeadHolder, and clears them again on unbind.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class MomentsAdapter2$MomentHeadHolder$$ViewBinder<T extends MomentsAdapter2.MomentHeadHolder>
    implements ViewBinder<T> {
  /**
   * Each view is looked up by id with findRequiredView and then cast to its field's type; the
   * quoted string names the field in the error if the lookup fails.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.feed_count, "field 'feedCount'");
    target.feedCount = finder.castView(view, R.id.feed_count, "field 'feedCount'");
    view = finder.findRequiredView(source, R.id.friend_count, "field 'friendCount'");
    target.friendCount = finder.castView(view, R.id.friend_count, "field 'friendCount'");
  }

  /**
   * Nulls exactly the fields set by bind.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.feedCount = null;
    target.friendCount = null;
  }
}
