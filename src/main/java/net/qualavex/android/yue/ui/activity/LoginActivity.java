/*
 * Login screen. Text watchers on the phone and password fields keep the status icons and the login
 * button's enabled state up to date. Tapping login encrypts the password with AesCipher, adds the
 * stored address as JSON and calls the login API. The result passes through LoginResultMapper and
 * then reaches LoginResultHandler, LoginErrorHandler or LoginHideProgressAction, which call back
 * into this activity.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.GeoCoder.ResultEntity.AddressComponentEntity;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.event.LoginSuccess;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.textwatch.ActionLengthWatcher;
import net.qualavex.android.yue.ui.textwatch.ActionWatcher;
import net.qualavex.android.yue.ui.textwatch.LengthTextWatcher;
import net.qualavex.android.yue.util.AesCipher;
import net.qualavex.android.yue.util.PhoneUtil;
import net.qualavex.android.yue.util.RxSchedulers;

/**
 * Login with phone number and password. The password is sent encrypted, as the reset screen sends
 * it; on success the account is stored and the home screen opens.
 */
public class LoginActivity extends ToolbarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;

    @Bind(R.id.phone_icon)
    ImageView phoneIcon;

    @Bind(R.id.phone_num)
    EditText phoneNum;

    @Bind(R.id.reset_pwd_icon)
    ImageView passwordIcon;

    @Bind(R.id.reset_pwd)
    EditText password;

    @Bind(R.id.login)
    TextView login;

    /**
     * Created along with the activity, before onCreate. Each of the three actions calls an
     * activity method that ends in updateLoginButton, so the button follows every phone edit.
     */
    LengthTextWatcher phoneWatcher = new ActionLengthWatcher(11, LoginPhoneIconUpdateAction.create(this),
            LoginPhoneIconClearAction.create(this), LoginPhoneIconResetAction.create(this));

    ActionWatcher passwordWatcher = new ActionWatcher(LoginTextAction.create(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setTitle("登录");
        phoneNum.addTextChangedListener(phoneWatcher);
        password.addTextChangedListener(passwordWatcher);
        // Starts disabled, and only updateLoginButton, run from the watchers, turns it on.
        login.setEnabled(false);
    }

    /**
     * Login needs a valid phone number and a password of 6 to 18 characters, the lengths the
     * reset screen accepts.
     */
    private void updateLoginButton() {
        int length = password.getText().length();
        // Example: 6 characters pass (6 > 5) and 18 pass (18 < 19), while 5 or 19 keep the button
        // disabled.
        login.setEnabled(PhoneUtil.isValidPhone(phoneNum.getText().toString())
                && length > 5 && length < 19);
    }

    /**
     * The ok icon shows only for a number that PhoneUtil accepts, and the button is rechecked
     * either way.
     */
    final void updatePhoneIcon() {
        if (PhoneUtil.isValidPhone(phoneNum.getText().toString())) {
            phoneIcon.setImageResource(R.mipmap.icon_login_id_ok);
        } else {
            phoneIcon.setImageResource(R.mipmap.icon_login_id);
        }
        updateLoginButton();
    }

    /**
     * Same body as resetPhoneIcon: the plain icon, then a recheck of the button.
     */
    final void clearPhoneIcon() {
        phoneIcon.setImageResource(R.mipmap.icon_login_id);
        updateLoginButton();
    }

    final void resetPhoneIcon() {
        phoneIcon.setImageResource(R.mipmap.icon_login_id);
        updateLoginButton();
    }

    /**
     * Uses the same bounds as updateLoginButton, so the ok icon and an enabled button agree on the
     * password.
     */
    void onPwdChanged(Editable editable) {
        int length = editable.length();
        if (length > 5 && length < 19) {
            passwordIcon.setImageResource(R.mipmap.icon_reset_pwd_ok);
        } else {
            passwordIcon.setImageResource(R.mipmap.icon_reset_pwd);
        }
        updateLoginButton();
    }

    @OnClick(R.id.login)
    void login() {
        AddressComponentEntity addressComponentEntity = PrefStore.getInstance().getAddress();
        // With no stored address, an empty string is sent as the address.
        String address = "";
        if (addressComponentEntity != null) {
            // The address is sent in the request as a JSON string.
            address = new com.google.gson.Gson().toJson(addressComponentEntity);
        }
        String encrypted;
        // Encryption may throw. If it does, no request is sent.
        try {
            encrypted = new AesCipher().encrypt(password.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Progress shows only after encryption succeeds, so the early return leaves no dialog
        // open.
        showProgress("正在登录", false);
        // The completion action runs only when the stream ends normally, so onLoginError hides the
        // progress itself. On success, hideProgress runs in both places.
        addSubscription(RxSchedulers.applySchedulers(
                ApiClient.userService.login(phoneNum.getText().toString(), encrypted, address)
                        .map(LoginResultMapper.getInstance()))
                .subscribe(LoginResultHandler.create(this), LoginErrorHandler.create(this),
                        LoginHideProgressAction.create(this)));
    }

    /**
     * Runs off the main thread, before the result is delivered, so the account is stored when the
     * home screen opens.
     */
    static Login saveLogin(Login login) {
        // Returns its argument unchanged, so it can sit in the stream as a mapping step.
        PrefStore.getInstance().saveAccount(login);
        return login;
    }

    void onLoginSuccess(Login login) {
        hideProgress();
        HomeActivity.start(this);
        BusProvider.getBus().post(new LoginSuccess());
        // finish comes after the home screen is started, so this screen leaves the back stack.
        finish();
    }

    void onLoginError(Throwable throwable) {
        handleError(throwable);
        hideProgress();
    }
}
