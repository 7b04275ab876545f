/*
 * Looks up the six views of a comment row (avatar, name, content, time, d1 and d2) as required
 * views and stores them on the holder. unbind drops every reference.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class CommentItemHolder$$ViewBinder<T extends CommentItemHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // d1 and d2 are stored as plain View with no cast, matching their field type, so any view
    // class fits.
    view = finder.findRequiredView(source, R.id.d1, "field 'd1'");
    target.d1 = view;
    view = finder.findRequiredView(source, R.id.d2, "field 'd2'");
    target.d2 = view;
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.content = null;
    target.time = null;
    target.d1 = null;
    target.d2 = null;
  }
}
