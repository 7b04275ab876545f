/*
 * Wires RegisterActivity to its inflated layout. bind looks up each required view by id in the
 * given source, casts it to the field's declared type and stores it on the target. It also
 * attaches click listeners for fetching a code, signing up and opening the protocol page. unbind
 * clears the same eleven view fields, so the activity stops holding those views. bind must run
 * after the layout is set, because every lookup here is required and fails when an id is absent.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string is what ButterKnife reports if the view is missing or has the wrong
    // type, so it names the field the view was meant for.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.security_code, "field 'securityCode'");
    target.securityCode = finder.castView(view, R.id.security_code, "field 'securityCode'");
    view = finder.findRequiredView(source, R.id.gender_spinner, "field 'genderSpinner'");
    target.genderSpinner = finder.castView(view, R.id.gender_spinner, "field 'genderSpinner'");
    view = finder.findRequiredView(source, R.id.gender, "field 'genderText'");
    target.genderText = finder.castView(view, R.id.gender, "field 'genderText'");
    view = finder.findRequiredView(source, R.id.phone_icon, "field 'phoneIcon'");
    target.phoneIcon = finder.castView(view, R.id.phone_icon, "field 'phoneIcon'");
    view = finder.findRequiredView(source, R.id.security_icon, "field 'securityIcon'");
    target.securityIcon = finder.castView(view, R.id.security_icon, "field 'securityIcon'");
    view = finder.findRequiredView(source, R.id.gender_icon, "field 'genderIcon'");
    target.genderIcon = finder.castView(view, R.id.gender_icon, "field 'genderIcon'");
    view = finder.findRequiredView(source, R.id.fetch_security_code, "field 'fetchSecurityCode' and method 'fetchSecurityCode'");
    target.fetchSecurityCode = finder.castView(view, R.id.fetch_security_code, "field 'fetchSecurityCode'");
    // The listener receives both this binder and the target, so a tap can reach the activity; the
    // view keeps this listener after unbind.
    view.setOnClickListener(new RegisterFetchCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'signUp'");
    target.signUp = finder.castView(view, R.id.sign_up, "field 'signUp'");
    view.setOnClickListener(new RegisterSignUpClickListener(this, target));
    // The protocol view is looked up only to attach a listener; the activity has no field for it,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.protocol, "method 'protocol'");
    view.setOnClickListener(new RegisterProtocolClickListener(this, target));
  }

  /**
   * Only fields are nulled; listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.phoneNum = null;
    target.securityCode = null;
    target.genderSpinner = null;
    target.genderText = null;
    target.phoneIcon = null;
    target.securityIcon = null;
    target.genderIcon = null;
    target.fetchSecurityCode = null;
    target.signUp = null;
  }
}
