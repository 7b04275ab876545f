/*
 * Wires the views of a moment item layout into a MomentsHolder2. Thirteen fields are filled by id.
 * Two of them, titleDivider and mediaContent, are kept as plain View without a cast. The zan view
 * also gets a click listener. unbind nulls every field that bind set.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class MomentsHolder2$$ViewBinder<T extends MomentsHolder2> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // titleDivider is a plain View field, so the found view is stored directly and no cast is
    // needed.
    view = finder.findRequiredView(source, R.id.title_divider, "field 'titleDivider'");
    target.titleDivider = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.preview_frame, "field 'previewFrame'");
    target.previewFrame = finder.castView(view, R.id.preview_frame, "field 'previewFrame'");
    // mediaContent is also a plain View field and is stored uncast.
    view = finder.findRequiredView(source, R.id.media_content, "field 'mediaContent'");
    target.mediaContent = view;
    view = finder.findRequiredView(source, R.id.preview, "field 'preview'");
    target.preview = finder.castView(view, R.id.preview, "field 'preview'");
    view = finder.findRequiredView(source, R.id.icon_play, "field 'iconPlay'");
    target.iconPlay = finder.castView(view, R.id.icon_play, "field 'iconPlay'");
    // The zan id serves both a field and a click method, so its error text names both.
    view = finder.findRequiredView(source, R.id.zan, "field 'zan' and method 'zan'");
    target.zan = finder.castView(view, R.id.zan, "field 'zan'");
    // Attaches a ZanClickListener built from this binder and the target to the same zan view that
    // was just cast into the field.
    view.setOnClickListener(new ZanClickListener(this, target));
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  /**
   * Clears the thirteen view fields. The zan click listener set in bind stays attached to its
   * view.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.title = null;
    target.titleDivider = null;
    target.content = null;
    target.previewFrame = null;
    target.mediaContent = null;
    target.preview = null;
    target.iconPlay = null;
    target.zan = null;
    target.comment = null;
    target.gallery = null;
    target.time = null;
  }
}
