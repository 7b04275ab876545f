/*
 * Adds the avatar and GIF image views to a GifHolder on top of the base chat bindings. Both are
 * required, so a layout missing either fails at bind time. unbind also clears the base fields
 * through super.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.qualavex.hljy.R;

public class ChatAdapter$GifHolder$$ViewBinder<T extends ChatAdapter.GifHolder> extends ChatAdapter$ChatHolder$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.chat_gif, "field 'chatGif'");
    target.chatGif = finder.castView(view, R.id.chat_gif, "field 'chatGif'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.avatar = null;
    target.chatGif = null;
  }
}
