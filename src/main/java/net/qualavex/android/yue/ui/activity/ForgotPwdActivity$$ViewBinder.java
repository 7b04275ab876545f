/*
 * Binds the forgot-password screen's twelve views into the matching fields of the target activity,
 * and attaches click listeners to the fetch-code and find views. For each id, bind looks up the
 * required view in the source, casts it to the field's type and assigns it. unbind nulls those
 * same fields, so bind must run before the activity touches any of them.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class ForgotPwdActivity$$ViewBinder<T extends ForgotPwdActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The one local is reused for every lookup, so each listener must be attached right after its
    // own lookup and before the next reassignment.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    view = finder.findRequiredView(source, R.id.phone_icon, "field 'phoneIcon'");
    target.phoneIcon = finder.castView(view, R.id.phone_icon, "field 'phoneIcon'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.security_icon, "field 'securityIcon'");
    target.securityIcon = finder.castView(view, R.id.security_icon, "field 'securityIcon'");
    view = finder.findRequiredView(source, R.id.security_code, "field 'securityCode'");
    target.securityCode = finder.castView(view, R.id.security_code, "field 'securityCode'");
    view = finder.findRequiredView(source, R.id.fetch_security_code, "field 'fetchSecurityCode' and method 'fetchSecurityCode'");
    target.fetchSecurityCode = finder.castView(view, R.id.fetch_security_code, "field 'fetchSecurityCode'");
    // The listener goes on the view just found for fetch_security_code, and it gets both this
    // binder and the target.
    view.setOnClickListener(new ForgotPwdFetchCodeClick(this, target));
    view = finder.findRequiredView(source, R.id.reset_pwd_icon, "field 'resetPwdIcon'");
    target.resetPwdIcon = finder.castView(view, R.id.reset_pwd_icon, "field 'resetPwdIcon'");
    view = finder.findRequiredView(source, R.id.reset_pwd, "field 'resetPwd'");
    target.resetPwd = finder.castView(view, R.id.reset_pwd, "field 'resetPwd'");
    view = finder.findRequiredView(source, R.id.ensure_pwd_icon, "field 'ensurePwdIcon'");
    target.ensurePwdIcon = finder.castView(view, R.id.ensure_pwd_icon, "field 'ensurePwdIcon'");
    view = finder.findRequiredView(source, R.id.ensrue_pwd, "field 'ensruePwd'");
    target.ensruePwd = finder.castView(view, R.id.ensrue_pwd, "field 'ensruePwd'");
    view = finder.findRequiredView(source, R.id.find, "field 'find' and method 'find'");
    target.find = finder.castView(view, R.id.find, "field 'find'");
    // As with fetch_security_code, the listener must be set before view moves on; here it is the
    // last lookup.
    view.setOnClickListener(new ForgotPwdFindClick(this, target));
  }

  /**
   * Clears exactly the twelve fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.phoneIcon = null;
    target.phoneNum = null;
    target.securityIcon = null;
    target.securityCode = null;
    target.fetchSecurityCode = null;
    target.resetPwdIcon = null;
    target.resetPwd = null;
    target.ensurePwdIcon = null;
    target.ensruePwd = null;
    target.find = null;
  }
}
