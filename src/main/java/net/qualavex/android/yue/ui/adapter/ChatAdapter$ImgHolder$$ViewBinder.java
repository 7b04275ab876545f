/*
 * Binds image rows: the base optional views through super first, then the required chat image and
 * avatar views, which are cast and stored on the ImgHolder. unbind nulls all of them.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.qualavex.hljy.R;

public class ChatAdapter$ImgHolder$$ViewBinder<T extends ChatAdapter.ImgHolder> extends ChatAdapter$ChatHolder$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.chat_img, "field 'chatImg'");
    target.chatImg = finder.castView(view, R.id.chat_img, "field 'chatImg'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.chatImg = null;
    target.avatar = null;
  }
}
