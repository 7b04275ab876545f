/*
 * Binds the submit button, content field and photo grid of a GenerateShowFragment and routes
 * clicks on submit to its submit method.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.qualavex.hljy.R;

public class GenerateShowFragment$$ViewBinder<T extends net.qualavex.android.yue.ui.fragment.GenerateShowFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // dispatched, so a quick double tap does not call submit twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.submit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.photo_grid, "field 'photoGrid'");
    target.photoGrid = finder.castView(view, R.id.photo_grid, "field 'photoGrid'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listener set in bind is not removed from the view.
    target.submit = null;
    target.content = null;
    target.photoGrid = null;
  }
}
