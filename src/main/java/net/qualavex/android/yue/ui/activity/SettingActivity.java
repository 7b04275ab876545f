/*
 * Hosts the settings screen, where the feedback, about, password and logout rows each open another
 * screen or a dialog. Logout first shows a confirmation dialog. onLogoutConfirmed then asks the
 * server whether a password is set. handleIsSetPassword either clears the session and restarts at
 * the preview screen, or asks the user to set a password first. Quick repeated taps on the toolbar
 * title are counted using lastClickTime and clickCount.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.app.SessionManager;
import net.qualavex.android.yue.bean.IsSetPassword;
import net.qualavex.android.yue.event.Logout;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.util.RxSchedulers;

public class SettingActivity extends ToolbarActivity {

    /**
     * Time of the previous title tap in milliseconds; it starts at 0, so the first tap always
     * falls outside the 500 ms window.
     */
    private long lastClickTime;

    private int clickCount;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
    }

    void handleIsSetPassword(IsSetPassword isSetPassword) {
        hideProgress();
        // Logout proceeds only when the server reports 1; any other value shows the dialog asking
        // the user to set a password.
        if(isSetPassword.isset_password == 1){
            // The uid is read from the session before logout() is called, and the push alias for
            // that uid is removed first.
            MMLoveApp.instance.removeAlias(SessionManager.getInstance().getLogin().uid);
            SessionManager.getInstance().logout();
            BusProvider.getBus().post(new Logout());
            Intent intent = new Intent(SettingActivity.this, PreviewActivity.class);
            // NEW_TASK together with CLEAR_TASK drops every activity in the task, so Back cannot
            // return to screens of the logged-out user.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }else{
            showPasswordNotSetDialog();
        }
    }

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;

    @Bind(R.id.feedback)
    RelativeLayout feedback;

    @Bind(R.id.about_us)
    RelativeLayout aboutUs;

    @Bind(R.id.modify_pwd)
    RelativeLayout modifyPwd;

    @Bind(R.id.logout)
    Button logout;

    static void ignoreClick(DialogInterface dialog, int which) {
    }

    /**
     * Closes progress before reporting the error, in the same order as the success path.
     */
    final void handleIsSetPasswordError(Throwable throwable) {
        hideProgress();
        handleError(throwable);
    }

    final void onResetPasswordConfirm(DialogInterface dialog, int which) {
        ForgotPwdActivity.start(SettingActivity.this, "");
    }

    static void ignoreCancel(DialogInterface dialog, int which) {
    }

    final void onLogoutConfirmed(DialogInterface dialog, int which) {
        // Progress stays shown while the password check runs; handleIsSetPassword and
        // handleIsSetPasswordError each hide it, and the subscription is kept with the activity's
        // subscriptions.
        showProgress("", false);
        addSubscription(
                RxSchedulers.applySchedulers(
                        ApiClient.userService.isSetPassword()).subscribe(
                        SettingPasswordAction.create(this),
                        SettingErrorAction.create(this)));
    }

    /**
     * Shown when logout is refused because no password is set; the positive button opens the
     * password screen through onResetPasswordConfirm.
     */
    void showPasswordNotSetDialog() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("你还没有设置密码, 请在退出登录前设置密码")
                .setPositiveButton("确定", SettingResetPasswordConfirmClick.create(this))
                .setNegativeButton("取消", SettingResetPasswordCancelClick.getInstance())
                .create().show();
    }

    @OnClick(R.id.feedback)
    public void feedback(View view) {
        FeedBackActivity.start(this);
    }

    @OnClick(R.id.logout)
    public void logout(View view) {
        new AlertDialog.Builder(this)
                .setMessage("是否确认退出登录?")
                .setPositiveButton("确定", SettingLogoutConfirmClick.create(this))
                .setNegativeButton("取消", SettingLogoutCancelClick.getInstance())
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle("");
    }

    // five quick taps on the title show the build information
    @OnClick(R.id.toolbar_title)
    public void onTitleClick(View view) {
        long currentTime = System.currentTimeMillis();
        // A tap under 500 ms after the previous one extends the streak, and a slower tap starts a
        // new streak at 1. For taps at 0, 300, 600, 900 and 1200 ms, the count reaches 5 on the
        // last one.
        if (currentTime - lastClickTime < 500) {
            clickCount++;
            // After the message is shown the count returns to 0, so five more quick taps are
            // needed to show it again.
            if (clickCount >= 5) {
                Toast.makeText(SettingActivity.this,
                    "channel : 202005\n APPLICATION_ID : com.qualavex.hljy\n BUILD_TYPE : c005\n VERSION_CODE :421\n VERSION_NAME : 4.2.1",
                    Toast.LENGTH_LONG).show();
                clickCount = 0;
            }
        } else {
            clickCount = 1;
        }
        // Updated on every tap, so the window is measured from the latest tap rather than the
        // first tap of the streak.
        lastClickTime = currentTime;
    }

    @OnClick(R.id.modify_pwd)
    public void resetPWD(View view){
        ForgotPwdActivity.start(this,"");
    }

    @OnClick(R.id.about_us)
    public void setAboutUs(View view){
        AboutUsActivity.start(this);
    }
}
