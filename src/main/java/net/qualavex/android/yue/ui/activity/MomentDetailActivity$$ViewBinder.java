/*
 * Connects MomentDetailActivity's view fields to views in the given source and wires the like
 * frame's click to the activity's agree method. unbind clears the same eight fields. bind must run
 * before the activity uses any of these fields, and after unbind they are null again.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.qualavex.hljy.R;

public class MomentDetailActivity$$ViewBinder<T extends MomentDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source, so every one of these views must
    // exist in the layout. The string names the field in that error.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.agree, "field 'agree'");
    target.agree = finder.castView(view, R.id.agree, "field 'agree'");
    view = finder.findRequiredView(source, R.id.agree_icon, "field 'agreeIcon'");
    target.agreeIcon = finder.castView(view, R.id.agree_icon, "field 'agreeIcon'");
    // agree_frame is bound both as a field and as a click target, so its view stays in view for
    // the listener below.
    view = finder.findRequiredView(source, R.id.agree_frame, "field 'agreeFrame' and method 'agree'");
    target.agreeFrame = finder.castView(view, R.id.agree_frame, "field 'agreeFrame'");
    // The debouncing listener ignores a click that follows another too closely, which limits
    // duplicate like requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.list = null;
    target.refreshLayout = null;
    target.text = null;
    target.agree = null;
    target.agreeIcon = null;
    target.agreeFrame = null;
  }
}
