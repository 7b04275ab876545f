/*
 * Binds GiftActivity's six view fields from a layout source and attaches click listeners to two of
 * them. bind finds each required view by id, casts it to the field's type and stores it on the
 * target; the action and add_video views also get listeners built from this binder and the target.
 * unbind clears the same six fields.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class GiftActivity$$ViewBinder<T extends GiftActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field that Butter Knife reports in its error when the id
    // is missing from the source.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    view = finder.findRequiredView(source, R.id.gifts, "field 'gifts'");
    target.gifts = finder.castView(view, R.id.gifts, "field 'gifts'");
    view = finder.findRequiredView(source, R.id.action, "field 'action' and method 'action'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
    // The same view that fills the action field also gets a listener, so this must run after the
    // lookup on the line before.
    view.setOnClickListener(new GiftActionClick(this, target));
    view = finder.findRequiredView(source, R.id.add_video, "field 'addVideo' and method 'addVideo'");
    target.addVideo = finder.castView(view, R.id.add_video, "field 'addVideo'");
    view.setOnClickListener(new GiftAddVideoClick(this, target));
    view = finder.findRequiredView(source, R.id.video, "field 'video'");
    target.video = finder.castView(view, R.id.video, "field 'video'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; listeners set in bind stay on their views.
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.gifts = null;
    target.action = null;
    target.addVideo = null;
    target.video = null;
  }
}
