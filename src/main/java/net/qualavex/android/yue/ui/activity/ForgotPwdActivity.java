/*
 * A password-reset screen where the user enters a phone number, an SMS code and a new password
 * twice. Text watchers on the four inputs update each field's status icon and call
 * refreshFindButton, which enables the submit button only when every input passes. The fetch
 * button asks the shared SmsCodeTimer for a code, and CodeTime events drive its countdown label.
 * Submitting AES-encrypts both password fields, sends them to forgotPwd, and on success shows a
 * toast and finishes.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.squareup.otto.Subscribe;

import net.qualavex.android.yue.app.SmsCodeTimer;
import net.qualavex.android.yue.bean.ErrorInfo;
import net.qualavex.android.yue.bean.SecurityCode;
import net.qualavex.android.yue.event.CodeTime;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.ApiException;
import net.qualavex.android.yue.ui.textwatch.ActionLengthWatcher;
import net.qualavex.android.yue.ui.textwatch.ActionWatcher;
import net.qualavex.android.yue.ui.textwatch.LengthTextWatcher;
import net.qualavex.android.yue.util.AesCipher;
import net.qualavex.android.yue.util.PhoneUtil;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Observable;

public class ForgotPwdActivity extends ToolbarActivity {

  @Bind(R.id.toolbar_title) TextView toolbarTitle;
  @Bind(R.id.actionbar_toolbar) Toolbar actionbarToolbar;
  @Bind(R.id.phone_icon) ImageView phoneIcon;
  @Bind(R.id.phone_num) EditText phoneNum;
  @Bind(R.id.security_icon) ImageView securityIcon;
  @Bind(R.id.security_code) EditText securityCode;
  @Bind(R.id.fetch_security_code) TextView fetchSecurityCode;
  @Bind(R.id.reset_pwd_icon) ImageView resetPwdIcon;
  @Bind(R.id.reset_pwd) EditText resetPwd;
  @Bind(R.id.ensure_pwd_icon) ImageView ensurePwdIcon;
  @Bind(R.id.ensrue_pwd) EditText ensruePwd;
  @Bind(R.id.find) TextView find;

  /**
   * Phone watcher with a length of 11. Each of its three callbacks ends in refreshFindButton, so
   * any callback it fires also recomputes the submit state.
   */
  LengthTextWatcher phoneNumWatcher = new ActionLengthWatcher(11,
          this::onPhoneNumChanged,
          this::clearPhoneState,
          this::resetPhoneState);

  /**
   * ActionWatcher passes the changed Editable to the callback, which is why both password handlers
   * take an Editable.
   */
  ActionWatcher resetPwdWatcher = new ActionWatcher(this::onResetPwdChanged);
  ActionWatcher ensurePwdWatcher = new ActionWatcher(this::onEnsurePwdChanged);

  /**
   * The length of 4 here matches the exact-length-4 check in refreshFindButton.
   */
  LengthTextWatcher securityCodeWatcher = new ActionLengthWatcher(4,
          this::updateSecurityIconOk,
          this::updateSecurityIconDefault,
          this::updateSecurityIconIdle);

  public static void start(Context context, CharSequence title) {
    Intent starter = new Intent(context, ForgotPwdActivity.class);
    starter.putExtra("title", title);
    context.startActivity(starter);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forgot_pwd);
    // Fields are null until bind runs, so the watchers below can only be attached after it.
    ButterKnife.bind(this);
    setTitle(getIntent().getStringExtra("title"));
    phoneNum.addTextChangedListener(phoneNumWatcher);
    resetPwd.addTextChangedListener(resetPwdWatcher);
    ensruePwd.addTextChangedListener(ensurePwdWatcher);
    securityCode.addTextChangedListener(securityCodeWatcher);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Enables find only when all four checks pass: the phone is valid, the code is exactly 4
   * characters, the password is 6 to 18 characters, and the confirmation is equal. For example, a
   * 5-character password fails at length > 5, and a 19-character one fails at length < 19.
   */
  private void refreshFindButton() {
    boolean phoneNumValid = PhoneUtil.isValidPhone(phoneNum.getText().toString());
    boolean securityCodeValid = securityCode.length() == 4;

    String resetPwd = this.resetPwd.getText().toString();
    String ensruePwd = this.ensruePwd.getText().toString();

    boolean resetPwdValid = resetPwd.length() > 5 && resetPwd.length() < 19;
    // Two empty fields compare equal, but an empty password has already failed resetPwdValid.
    boolean ensruePwdValid = resetPwd.equals(ensruePwd);

    if (phoneNumValid && securityCodeValid && resetPwdValid && ensruePwdValid) {
      find.setEnabled(true);
    } else {
      find.setEnabled(false);
    }
  }

  final void onPhoneNumChanged() {
    if (PhoneUtil.isValidPhone(phoneNum.getText().toString())) {
      phoneIcon.setImageResource(R.mipmap.icon_login_id_ok);

      // A valid phone re-enables fetching only when the shared timer reports state 0. Otherwise
      // the button stays as the CodeTime handler left it.
      if (SmsCodeTimer.getInstance().getState() == 0) {
        fetchSecurityCode.setEnabled(true);
      }
    } else {
      phoneIcon.setImageResource(R.mipmap.icon_login_id);
      fetchSecurityCode.setEnabled(false);
    }
    refreshFindButton();
  }

  /**
   * Has the same body as resetPhoneState: reset the icon, disable fetching and recompute the
   * submit state.
   */
  final void clearPhoneState() {
    phoneIcon.setImageResource(R.mipmap.icon_login_id);
    fetchSecurityCode.setEnabled(false);
    refreshFindButton();
  }

  final void resetPhoneState() {
    phoneIcon.setImageResource(R.mipmap.icon_login_id);
    fetchSecurityCode.setEnabled(false);
    refreshFindButton();
  }

  final void updateSecurityIconOk() {
    securityIcon.setImageResource(R.mipmap.icon_login_security_ok);
    refreshFindButton();
  }

  final void updateSecurityIconDefault() {
    securityIcon.setImageResource(R.mipmap.icon_login_security);
    refreshFindButton();
  }

  final void updateSecurityIconIdle() {
    securityIcon.setImageResource(R.mipmap.icon_login_security);
    refreshFindButton();
  }

  /**
   * Only an ApiException shows the server's error text. Every failure hides progress and
   * re-enables the fetch button so the user can try again.
   */
  final void onFetchCodeError(Throwable throwable) {
    if (throwable instanceof ApiException) {
      Toast.makeText(this, ((ApiException) throwable).getError().getInfo().getErrmsg(),
              Toast.LENGTH_LONG).show();
    }
    throwable.printStackTrace();
    hideProgress();
    fetchSecurityCode.setEnabled(true);
  }

  /**
   * Error reporting is delegated to handleError from the base activity, and the progress dialog is
   * closed afterwards.
   */
  final void onRequestError(Throwable throwable) {
    handleError(throwable);
    hideProgress();
  }

  /**
   * Disabling the button first blocks repeat taps while the request is in flight. The "forgot_pwd"
   * argument is passed through to the timer with the phone number.
   */
  @OnClick(R.id.fetch_security_code) void fetchSecurityCode() {
    fetchSecurityCode.setEnabled(false);
    showProgress(getString(R.string.fetch_code), false);
    SmsCodeTimer.getInstance().requestSecurityCode(phoneNum.getText().toString(),
            this::onSecurityCodeReceived,
            this::onFetchCodeError,
            "forgot_pwd");
  }

  /**
   * Success only closes the progress dialog. The button stays disabled until a CodeTime event with
   * time 0 or less re-enables it.
   */
  void onSecurityCodeReceived(SecurityCode code) {
    hideProgress();
  }

  void onResetPwdChanged(Editable editable) {
    int length = editable.length();
    if (length > 5 && length < 19) {
      resetPwdIcon.setImageResource(R.mipmap.icon_reset_pwd_ok);
    } else {
      resetPwdIcon.setImageResource(R.mipmap.icon_reset_pwd);
    }
    refreshFindButton();
  }

  void onEnsurePwdChanged(Editable editable) {
    if (editable.toString().equals(resetPwd.getText().toString())) {
      ensurePwdIcon.setImageResource(R.mipmap.icon_ensure_pwd_ok);
    } else {
      ensurePwdIcon.setImageResource(R.mipmap.icon_ensure_pwd);
    }
    refreshFindButton();
  }

  /**
   * Both password fields are encrypted, each with a fresh AesCipher. Any exception while building
   * the request hides progress and returns without a message or a network call.
   */
  @OnClick(R.id.find) public void find() {
    showProgress(getString(R.string.forgot_pwd), false);
    Observable<ErrorInfo.InfoEntity> observable;
    try {
      observable = ApiClient.userService.forgotPwd(phoneNum.getText().toString(),
              securityCode.getText().toString(),
              new AesCipher().encrypt(resetPwd.getText().toString()),
              new AesCipher().encrypt(ensruePwd.getText().toString()));
    } catch (Exception e) {
      e.printStackTrace();
      hideProgress();
      return;
    }

    // The subscription is registered through the base activity's addSubscription. Success goes to
    // onResetPwdSuccess and errors go to onRequestError.
    addSubscription(RxSchedulers.applySchedulers(observable).subscribe(this::onResetPwdSuccess,
            this::onRequestError));
  }

  void onResetPwdSuccess(ErrorInfo.InfoEntity infoEntity) {
    hideProgress();
    // Shows a fixed success toast, then finish closes the screen.
    Toast.makeText(this, "重置密码成功", Toast.LENGTH_LONG).show();
    finish();
  }

  /**
   * A positive time keeps the button disabled and shows the remaining count. At 0 or below the
   * label returns to its default text, and the button is re-enabled only when the phone field
   * holds exactly 11 characters. That is a plain length check, not the PhoneUtil validation used
   * in onPhoneNumChanged.
   */
  @Subscribe public void onCodeTimeChanged(CodeTime event) {
    if (event.time > 0) {
      fetchSecurityCode.setEnabled(false);
      fetchSecurityCode.setText(getString(R.string.time_out, event.time));
    } else {
      if (phoneNum.getText().length() == 11) {
        fetchSecurityCode.setEnabled(true);
      }
      fetchSecurityCode.setText(R.string.obtain_code);
    }
  }
}
