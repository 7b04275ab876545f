package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

/**
 * Binds the required title view into the text field; unbind sets it back to null.
 */
public class TextHolder$$ViewBinder<T extends TextHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'text'");
    target.text = finder.castView(view, R.id.title, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
