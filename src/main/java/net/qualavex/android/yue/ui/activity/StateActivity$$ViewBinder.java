/*
 * Binds the list, empty and network-error views of a StateActivity by id into its fields and
 * clears them on unbind. Each lookup is optional, so a layout without one of these ids leaves that
 * field null instead of failing.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class StateActivity$$ViewBinder<T extends StateActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    target.empty = finder.findOptionalView(source, R.id.empty, null);
    target.networkError = finder.findOptionalView(source, R.id.network_error, null);
    view = finder.findOptionalView(source, R.id.list, null);
    // castView checks the found view's type. A null result from the optional lookup is stored as
    // null.
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    target.empty = null;
    target.networkError = null;
    target.list = null;
  }
}
