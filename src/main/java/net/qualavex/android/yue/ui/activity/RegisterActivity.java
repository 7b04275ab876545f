/*
 * Runs phone-number registration. The user enters a phone number, requests an SMS code, types the
 * 4-character code and picks a gender, and only then can submit. The icon methods and the gender
 * click each end by calling updateSignUpButton, so the sign-up button's enabled state is
 * recomputed after every input change. The fetch-code button depends on both the phone's validity
 * and the shared SmsCodeTimer, whose countdown arrives as CodeTime bus events. A successful
 * sign-up saves the account, opens the home screen and posts LoginSuccess.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.app.SmsCodeTimer;
import net.qualavex.android.yue.bean.GeoCoder.ResultEntity.AddressComponentEntity;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.bean.SecurityCode;
import net.qualavex.android.yue.event.CodeTime;
import net.qualavex.android.yue.event.LoginSuccess;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.adapter.GenderAdapter;
import net.qualavex.android.yue.ui.textwatch.ActionLengthWatcher;
import net.qualavex.android.yue.ui.textwatch.LengthTextWatcher;
import net.qualavex.android.yue.util.PhoneUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends ToolbarActivity implements AdapterView.OnItemClickListener
{
    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;

    @Bind(R.id.phone_num)
    EditText phoneNum;

    @Bind(R.id.security_code)
    EditText securityCode;

    @Bind(R.id.gender_spinner)
    AppCompatSpinner genderSpinner;

    @Bind(R.id.gender)
    EditText genderText;

    @Bind(R.id.phone_icon)
    ImageView phoneIcon;

    @Bind(R.id.security_icon)
    ImageView securityIcon;

    @Bind(R.id.gender_icon)
    ImageView genderIcon;

    @Bind(R.id.fetch_security_code)
    TextView fetchSecurityCode;

    @Bind(R.id.sign_up)
    TextView signUp;

    private String[] genderOptions;

    /**
     * The watcher is built with 11 as its length and three actions bound to this activity; 11
     * matches the length onCodeTimeChanged requires before it re-enables the fetch button.
     */
    LengthTextWatcher phoneWatcher = new ActionLengthWatcher(11, RegisterPhoneChangedAction.create(this),
            RegisterPhoneShortAction.create(this), RegisterPhoneLongAction.create(this));
    /**
     * Length 4 here matches the exact code length that updateSignUpButton demands.
     */
    LengthTextWatcher securityWatcher = new ActionLengthWatcher(4, RegisterCodeValidAction.create(this),
            RegisterCodeShortAction.create(this), RegisterCodeLongAction.create(this));

    /**
     * The account is stored before HomeActivity starts and before LoginSuccess is posted, so
     * anything reacting to either already sees the saved login; finish then takes registration off
     * the back stack.
     */
    void handleLogin(Login loginUser) {
        PrefStore.getInstance().saveAccount(loginUser);
        hideProgress();
        HomeActivity.start(this);
        BusProvider.getBus().post(new LoginSuccess());
        finish();
    }

    /**
     * Only the progress dialog is closed; the fetch button stays disabled until a CodeTime event
     * with time 0, or a phone edit while the timer state is 0, enables it again.
     */
    void handleSecurityCode(SecurityCode securityCode) {
        hideProgress();
    }

    final void handleSignUpError(Throwable throwable) {
        handleError(throwable);
        hideProgress();
    }

    /**
     * fetchSecurityCode disabled the button before sending the request, so on failure it is
     * re-enabled here to allow another attempt.
     */
    final void handleFetchCodeError(Throwable throwable) {
        fetchSecurityCode.setEnabled(true);
        handleError(throwable);
        hideProgress();
    }

    /**
     * Enabled only when all three checks pass: PhoneUtil accepts the number, the code has exactly
     * 4 characters and the gender text has exactly 1. For example, a valid number with code "123"
     * leaves the button disabled until a fourth character is typed.
     */
    private void updateSignUpButton() {
        signUp.setEnabled(PhoneUtil.isValidPhone(phoneNum.getText().toString())
                && securityCode.getText().length() == 4
                && (genderText.getText().length() == 1));
    }

    static void doNothing() {}

    final void resetSecurityIcon() {
        securityIcon.setImageResource(R.mipmap.icon_login_security);
        updateSignUpButton();
    }

    final void resetSecurityIconOnError() {
        securityIcon.setImageResource(R.mipmap.icon_login_security);
        updateSignUpButton();
    }

    /**
     * Shows the accepted-code icon; whether sign-up becomes possible still depends on the phone
     * and gender checks.
     */
    final void markSecurityCodeValid() {
        securityIcon.setImageResource(R.mipmap.icon_login_security_ok);
        updateSignUpButton();
    }

    final void resetPhoneIcon() {
        phoneIcon.setImageResource(R.mipmap.icon_login_id);
        fetchSecurityCode.setEnabled(false);
        updateSignUpButton();
    }

    final void resetPhoneIconOnError() {
        phoneIcon.setImageResource(R.mipmap.icon_login_id);
        fetchSecurityCode.setEnabled(false);
        updateSignUpButton();
    }

    /**
     * A valid number gets the accepted icon, but the fetch button is enabled only when the
     * SmsCodeTimer state is 0, so editing the number during a countdown cannot re-enable it early.
     */
    final void onPhoneChanged() {
        if (PhoneUtil.isValidPhone(phoneNum.getText().toString())) {
            phoneIcon.setImageResource(R.mipmap.icon_login_id_ok);
            if (SmsCodeTimer.getInstance().getState() == 0) {
                fetchSecurityCode.setEnabled(true);
            }
        } else {
            phoneIcon.setImageResource(R.mipmap.icon_login_id);
            fetchSecurityCode.setEnabled(false);
        }
        updateSignUpButton();
    }

    @OnClick(R.id.fetch_security_code)
    void fetchSecurityCode() {
        // Disabled first so repeated taps cannot send several requests while one is pending.
        fetchSecurityCode.setEnabled(false);
        showProgress(getString(R.string.fetch_code), false);

        // The number is sent as typed, with the request tagged "reg"; the result goes to two
        // callback actions bound to this activity.
        SmsCodeTimer.getInstance().requestSecurityCode(
                phoneNum.getText().toString(),
                RegisterSecurityCodeAction.create(this),
                RegisterFetchCodeErrorAction.create(this), "reg");
    }

    @com.squareup.otto.Subscribe
    public void onCodeTimeChanged(CodeTime event) {
        // While time is positive, the button shows the remaining count formatted into
        // R.string.time_out and stays disabled; for example, time 42 puts 42 into that text.
        if (event.time > 0) {
            fetchSecurityCode.setEnabled(false);
            fetchSecurityCode.setText(getString(R.string.time_out, event.time));
        } else {
            // When the countdown ends, the button is re-enabled only if the number has 11
            // characters; the label is reset either way.
            if (phoneNum.getText().length() == 11) {
                fetchSecurityCode.setEnabled(true);
            }
            fetchSecurityCode.setText(R.string.obtain_code);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because every bound view is required and
        // is looked up in it.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        setTitle(getString(R.string.register));

        // genderOptions is loaded before the adapter is set, and onItemClick later indexes it by
        // position, so the two always use the same array.
        genderOptions = getResources().getStringArray(R.array.gender);
        genderSpinner.setAdapter(new GenderAdapter(genderOptions));

        phoneNum.addTextChangedListener(phoneWatcher);

        securityCode.addTextChangedListener(securityWatcher);

        // Spinner only exposes item clicks through a hidden method, so it is called by reflection
        try {
            // If the lookup or the call throws, only the stack trace is printed, and spinner
            // selections then never reach onItemClick.
            Method setOnItemClickListenerInt = genderSpinner.getClass()
                    .getMethod("setOnItemClickListenerInt", AdapterView.OnItemClickListener.class);
            setOnItemClickListenerInt.invoke(genderSpinner, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The chosen label is copied into genderText so updateSignUpButton can check its length.
        genderText.setText(genderOptions[position]);
        // Position 0 stores tag 2 and any other position stores tag 1; signUp casts this tag to
        // Integer, and this is the only place in the class that sets it.
        if(position == 0){
            genderText.setTag(2);
        }else{
            genderText.setTag(1);
        }
        // Called after the text is set, so the check sees the new gender.
        updateSignUpButton();
        genderIcon.setImageResource(R.mipmap.icon_login_gender_ok);
    }

    @com.squareup.otto.Subscribe
    public void onLoginSuccess(LoginSuccess event) {
        finish();
    }

    @OnClick(R.id.protocol)
    public void protocol(View view) {
        // Opens a page bundled in the app's assets; the third argument is passed as null.
        WebPagerActivity.start(this, "file:///android_asset/eula.html", null);
    }

    @OnClick(R.id.sign_up)
    void signUp() {

        //取出用户地理位置
        AddressComponentEntity addressComponentEntity = PrefStore.getInstance().getAddress();
        // Stays an empty string when no address has been stored; otherwise the stored address
        // components are serialized to JSON with Gson.
        String address = "";
        if (addressComponentEntity != null){
            address = new com.google.gson.Gson().toJson(addressComponentEntity);
        }

        showProgress("", false);
        // The request runs on a new thread and its results are delivered on the main thread, so
        // the handlers can touch views; the three subscribers receive the result, an error and
        // completion.
        ApiClient.userService.register(
                phoneNum.getText().toString(),
                securityCode.getText().toString(),
                (Integer)genderText.getTag(),
                address)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RegisterLoginAction.create(this),
                        RegisterSignUpErrorAction.create(this),
                        RegisterNoOpAction.getInstance());
    }
}
