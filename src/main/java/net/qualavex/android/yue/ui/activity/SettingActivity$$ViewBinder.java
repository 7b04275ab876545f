/*
 * Connects SettingActivity to its layout. bind finds each required view by id, casts it to the
 * field type and stores it on the target. It attaches a click listener to every one of them except
 * the toolbar. unbind clears the six fields afterwards. Because all lookups are required, the
 * layout must contain every id before bind is called.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onTitleClick'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The title is clickable as well as stored, unlike the toolbar itself, which only gets a
    // field.
    view.setOnClickListener(new SettingTitleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'feedback'");
    target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'");
    view.setOnClickListener(new SettingFeedbackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'setAboutUs'");
    target.aboutUs = finder.castView(view, R.id.about_us, "field 'aboutUs'");
    view.setOnClickListener(new SettingAboutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.modify_pwd, "field 'modifyPwd' and method 'resetPWD'");
    target.modifyPwd = finder.castView(view, R.id.modify_pwd, "field 'modifyPwd'");
    view.setOnClickListener(new SettingResetPasswordClickListener(this, target));
    view = finder.findRequiredView(source, R.id.logout, "field 'logout' and method 'logout'");
    target.logout = finder.castView(view, R.id.logout, "field 'logout'");
    view.setOnClickListener(new SettingLogoutClickListener(this, target));
  }

  /**
   * Only the fields are cleared; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.feedback = null;
    target.aboutUs = null;
    target.modifyPwd = null;
    target.logout = null;
  }
}
