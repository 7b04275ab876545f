/*
 * Wires the avatar, name, unread badge, content and time views of a message-list row into an
 * MsgListHolder by id, and nulls the same five fields on unbind.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class MsgListHolder$$ViewBinder<T extends MsgListHolder> implements ViewBinder<T> {
  /**
   * Each view is found as required and cast to the declared type of its field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.un_read, "field 'unRead'");
    target.unRead = finder.castView(view, R.id.un_read, "field 'unRead'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  /**
   * Clears exactly the five fields set in bind.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.unRead = null;
    target.content = null;
    target.time = null;
  }
}
