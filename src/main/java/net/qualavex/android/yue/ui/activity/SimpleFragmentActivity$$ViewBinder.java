/*
 * Binds the single content frame of SimpleFragmentActivity on bind and clears it on unbind; bind
 * requires the layout to contain R.id.content.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class SimpleFragmentActivity$$ViewBinder<T extends SimpleFragmentActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.content = null;
  }
}
