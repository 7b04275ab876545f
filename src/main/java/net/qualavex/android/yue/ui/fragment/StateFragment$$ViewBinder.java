/*
 * Fills StateFragment's three view fields with optional lookups, so a layout missing any of these
 * ids leaves that field null instead of failing. list is cast to RecyclerView. unbind sets all
 * three fields back to null.
 */
package net.qualavex.android.yue.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class StateFragment$$ViewBinder<T extends StateFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    target.empty = finder.findOptionalView(source, R.id.empty, null);
    target.networkError = finder.findOptionalView(source, R.id.network_error, null);
    view = finder.findOptionalView(source, R.id.list, null);
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.empty = null;
    target.networkError = null;
    target.list = null;
  }
}
