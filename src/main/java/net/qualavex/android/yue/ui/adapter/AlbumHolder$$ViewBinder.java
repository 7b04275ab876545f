/*
 * Butter Knife binder for AlbumHolder: bind looks up the required view with id img in the source
 * and casts it into the holder's image field, and unbind clears that field.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class AlbumHolder$$ViewBinder<T extends AlbumHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; it only carries each found view to its cast.
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'image'");
    target.image = finder.castView(view, R.id.img, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
