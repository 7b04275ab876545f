/*
 * Binds a TextHolder: the base optional views through super first, then the required message text
 * view and avatar, which fail binding if missing. unbind clears both after the base fields.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.qualavex.hljy.R;

public class ChatAdapter$TextHolder$$ViewBinder<T extends ChatAdapter.TextHolder> extends ChatAdapter$ChatHolder$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.text = null;
    target.avatar = null;
  }
}
