/*
 * Binds the eight required views of VideoRecorderActivity into its fields. It fails with the
 * description string if any id is missing or has the wrong type. It also attaches click listeners
 * to the retry and done views, and unbind clears all eight fields.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.ui.widget.MovieRecorderView;

public class VideoRecorderActivity$$ViewBinder<T extends VideoRecorderActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    view = finder.findRequiredView(source, R.id.record, "field 'record'");
    target.record = finder.castView(view, R.id.record, "field 'record'");
    view = finder.findRequiredView(source, R.id.controller, "field 'controller'");
    target.controller = finder.castView(view, R.id.controller, "field 'controller'");
    view = finder.findRequiredView(source, R.id.movieRecorderView, "field 'movieRecorderView'");
    target.movieRecorderView = finder.castView(view, R.id.movieRecorderView, "field 'movieRecorderView'");
    // The description names both the field and the retry method because this view serves as both.
    // The same pattern follows for done.
    view = finder.findRequiredView(source, R.id.retry, "field 'retry' and method 'retry'");
    target.retry = finder.castView(view, R.id.retry, "field 'retry'");
    view.setOnClickListener(
      new RetryClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.done, "field 'done' and method 'done'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view.setOnClickListener(
      new DoneClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
  }

  /**
   * Only the field references are dropped. The listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.record = null;
    target.controller = null;
    target.movieRecorderView = null;
    target.retry = null;
    target.done = null;
    target.bottom = null;
  }
}
