/*
 * ButterKnife binder for LoginActivity. bind looks up each bound view by id, casts it into the
 * matching field and attaches the login click listener. unbind sets the same seven fields back to
 * null.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, so bind fails at once
    // instead of leaving a null field; the string is used in that error message.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    view = finder.findRequiredView(source, R.id.phone_icon, "field 'phoneIcon'");
    target.phoneIcon = finder.castView(view, R.id.phone_icon, "field 'phoneIcon'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.reset_pwd_icon, "field 'passwordIcon'");
    target.passwordIcon = finder.castView(view, R.id.reset_pwd_icon, "field 'passwordIcon'");
    view = finder.findRequiredView(source, R.id.reset_pwd, "field 'password'");
    target.password = finder.castView(view, R.id.reset_pwd, "field 'password'");
    // The message names both the field and the click method, because this one view serves both.
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    // LoginLoginClickListener is given both the binder and the target activity.
    view.setOnClickListener(new LoginLoginClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.phoneIcon = null;
    target.phoneNum = null;
    target.passwordIcon = null;
    target.password = null;
    target.login = null;
  }
}
