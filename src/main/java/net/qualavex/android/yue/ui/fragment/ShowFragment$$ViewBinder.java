/*
 * Extends the StateFragment binding for ShowFragment. The superclass first fills empty,
 * networkError and list as optional views; this binder then looks them up again as required views,
 * together with refreshLayout. A ShowFragment layout missing any of these four ids therefore fails
 * at bind time. list is cast to the subclass field's LoadMoreRecycleView type.
 */
package net.qualavex.android.yue.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.ui.widget.recycleview.LoadMoreRecycleView;

public class ShowFragment$$ViewBinder<T extends ShowFragment> extends StateFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Runs first, so the required lookups below overwrite the optional values the superclass
    // stored.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.network_error, "field 'networkError'");
    target.networkError = finder.castView(view, R.id.network_error, "field 'networkError'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    // The superclass clears the same three shared fields; refreshLayout is cleared only here.
    super.unbind(target);
    target.empty = null;
    target.networkError = null;
    target.refreshLayout = null;
    target.list = null;
  }
}
