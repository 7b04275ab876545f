/*
 * Wires the views of UpdateProfileActivity. Each of ten ids is looked up as required, cast to its
 * field's type and stored. The date row and the submit button also get click listeners built from
 * this binder and the target. unbind sets all ten fields back to null so the activity stops
 * holding the views.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class UpdateProfileActivity$$ViewBinder<T extends UpdateProfileActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and castView throws when the
    // view is not of the field's type. The description string becomes part of that error message.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.date, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.date, "field 'dateText'");
    // The description names both the field and the pickDate method because this one view serves
    // both, so a missing date_item reports both uses.
    view = finder.findRequiredView(source, R.id.date_item, "field 'dateItem' and method 'pickDate'");
    target.dateItem = finder.castView(view, R.id.date_item, "field 'dateItem'");
    view.setOnClickListener(
      new PickDateClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.height, "field 'height'");
    target.height = finder.castView(view, R.id.height, "field 'height'");
    view = finder.findRequiredView(source, R.id.height_spinner, "field 'heightSpinner'");
    target.heightSpinner = finder.castView(view, R.id.height_spinner, "field 'heightSpinner'");
    // As with date_item, the submit view is both a field and the source of the submit click, so
    // the listener is attached right after the cast.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(
      new SubmitClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.widget, "field 'widget'");
    target.widget = finder.castView(view, R.id.widget, "field 'widget'");
    view = finder.findRequiredView(source, R.id.widget_spinner, "field 'widgetSpinner'");
    target.widgetSpinner = finder.castView(view, R.id.widget_spinner, "field 'widgetSpinner'");
  }

  /**
   * Only the field references are dropped. The click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.nickName = null;
    target.dateText = null;
    target.dateItem = null;
    target.height = null;
    target.heightSpinner = null;
    target.submit = null;
    target.widget = null;
    target.widgetSpinner = null;
  }
}
