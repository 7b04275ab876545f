package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

/**
 * Binds avatar and dot from the item view. Both ids are required, and unbind clears them.
 */
public class ProfileVisitorAdapter$VisitorHolder$$ViewBinder<T extends ProfileVisitorAdapter.VisitorHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.dot, "field 'dot'");
    // dot stays a plain View, so no cast is needed.
    target.dot = view;
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.dot = null;
  }
}
