/*
 * Lets the user edit nickname, birthday, height and weight and send them to the server. onCreate
 * binds the views and attaches the spinner adapters. It registers this activity as text watcher on
 * the four fields and as item-click listener on both spinners, then prefills from the stored user
 * info. Every text change rechecks whether all four fields are filled, which decides whether
 * submit is enabled. The date picker and spinners write formatted text into the fields, and submit
 * parses that text back into seconds and integers, so the written and parsed formats must stay
 * matched.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.UserInfo;
import net.qualavex.android.yue.event.ProfileUpdate;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.adapter.HeightSpinnerAdapter;
import net.qualavex.android.yue.ui.adapter.WeightSpinnerAdapter;
import net.qualavex.android.yue.util.RxSchedulers;
import net.qualavex.android.yue.util.ViewUtil;

public class UpdateProfileActivity extends ToolbarActivity implements TextWatcher, AdapterView.OnItemClickListener {

    @Bind(R.id.actionbar_toolbar) Toolbar actionbarToolbar;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;
    @Bind(R.id.nick_name) EditText nickName;
    @Bind(R.id.date) TextView dateText;
    @Bind(R.id.date_item) LinearLayout dateItem;
    @Bind(R.id.height) TextView height;
    @Bind(R.id.height_spinner) AppCompatSpinner heightSpinner;
    @Bind(R.id.submit) Button submit;
    @Bind(R.id.widget)
    TextView widget;
    @Bind(R.id.widget_spinner) AppCompatSpinner widgetSpinner;;
    /**
     * The prefill formats with this pattern and pickDate parses with it, so text written by one
     * must read back in the other.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    HeightSpinnerAdapter heightAdapter;
    WeightSpinnerAdapter weightAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UpdateProfileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_profile);
        ButterKnife.bind(this);
        heightSpinner.setAdapter(heightAdapter = new HeightSpinnerAdapter());
        widgetSpinner.setAdapter(weightAdapter = new WeightSpinnerAdapter());
        // Submit starts disabled. The watchers are added before the prefill below, and setText
        // notifies them, so a complete prefill enables submit at once.
        submit.setEnabled(false);
        nickName.addTextChangedListener(this);
        dateText.addTextChangedListener(this);
        height.addTextChangedListener(this);
        widget.addTextChangedListener(this);
        try {
            // Spinner rejects the public setOnItemClickListener, so this method is looked up by
            // name. The Method found on one spinner is invoked on both. If the lookup fails, the
            // trace is printed, onItemClick is never reached, and the height and weight text
            // change only through the prefill.
            Method method = heightSpinner.getClass().getMethod("setOnItemClickListenerInt", AdapterView.OnItemClickListener.class);
            method.invoke(heightSpinner, this);
            method.invoke(widgetSpinner, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserInfo userInfo = PrefStore.getInstance().getUserInfo();
        if (userInfo != null) {
            nickName.setText(userInfo.user.nickname);
            UserInfo.UserInfoEntity userInfoEntity = userInfo.user_info;
            if (userInfoEntity != null) {
                // For example, a stored height of 170 shows as "170cm", and submit strips the
                // suffix to read 170 back.
                height.setText(String.format("%dcm", userInfoEntity.height));
                widget.setText(String.format("%dkg", userInfoEntity.weight));
                // The stored birthday is in seconds. Multiplying by 1000L in long arithmetic gives
                // the milliseconds that Date expects, and submit divides by 1000 to go back.
                dateText.setText(dateFormat.format(new Date(userInfoEntity.birthday*1000L)));
                ViewUtil.setHeightSpinner(heightSpinner, heightAdapter, userInfoEntity.height);
                ViewUtil.setWeightSpinner(widgetSpinner, weightAdapter, userInfoEntity.weight);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle("修改资料");
    }

    @OnClick(R.id.date_item) void pickDate(View view) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        int year = now.get(Calendar.YEAR);
        // This sets the fallback start date to today's day and month twenty years back, so year Y
        // becomes Y − 20. The parse below overwrites it whenever dateText holds a valid date, and
        // an empty field keeps the fallback.
        now.set(Calendar.YEAR, year - 20);
        try {
            now.setTime(dateFormat.parse(dateText.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int y = now.get(Calendar.YEAR);
        // Calendar months run 0–11, the same base that DatePickerDialog takes, so m passes through
        // unchanged.
        int m = now.get(Calendar.MONTH);
        int d = now.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(
                this,
                DateSetListener.create(this),
                y,
                m,
                d
        );
        // The latest birthday allowed is today 18 years ago, whatever date the dialog opens at.
        now.setTime(new Date());
        now.set(Calendar.YEAR, year - 18);
        dialog.getDatePicker().setMaxDate(now.getTime().getTime());
        dialog.show();
    }

    final void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
        // The picker's month is 0-based, hence the +1. Numbers are not zero-padded, so March gives
        // 3 rather than 03. That text still parses with the MM pattern because literal characters
        // separate the fields.
        dateText.setText(String.format("%d年%d月%d日", year, monthOfYear + 1, dayOfMonth));
    }

    @OnClick(R.id.submit) public void submit(View view) {
        // onSubmitSuccess and onSubmitError each hide this progress again.
        showProgress("修改中...", false);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        // If the date text does not parse, birthday stays 0 and is sent that way.
        long birthday = 0;
        try {
            Date date = dateFormat.parse(dateText.getText().toString());
            // Integer division turns milliseconds into seconds, matching the unit stored and
            // prefilled in onCreate.
            birthday = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This expects digits followed by the unit suffix, e.g. "170cm" becomes 170. The weight
        // text is read the same way with "kg".
        int h = Integer.parseInt(height.getText().toString().replace("cm", ""));
        int w = Integer.parseInt(widget.getText().toString().replace("kg", ""));
        addSubscription(
                RxSchedulers.applySchedulers(ApiClient.userService.info(
                        nickName.getText().toString(), birthday, h, w)
                ).subscribe(
                        ProfileSaveAction.create(this),
                        ProfileSaveErrorAction.create(this)
                )
        );

    }

    /**
     * Required by TextWatcher. The fill check runs only after a change is applied, in
     * afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // All four watched views share this one handler, so any edit rechecks every field, and
        // clearing any one of them disables submit.
        if (
                TextUtils.isEmpty(nickName.getText()) ||
                TextUtils.isEmpty(dateText.getText()) ||
                TextUtils.isEmpty(height.getText()) ||
                TextUtils.isEmpty(widget.getText())
                ) {
            submit.setEnabled(false);
        } else {
            submit.setEnabled(true);
        }
    }

    /**
     * Announces the change on the bus before closing the screen.
     */
    void onSubmitSuccess(Object data) {
        hideProgress();
        BusProvider.getBus().post(new ProfileUpdate());
        finish();
    }

    /**
     * Unlike success, this keeps the screen open with the entered values.
     */
    final void onSubmitError(Throwable e) {
        handleError(e);
        hideProgress();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners report here, so the parent's id decides which text view receives the
        // adapter's formatted value for the chosen position.
        if (parent.getId() == R.id.height_spinner) {
            height.setText(heightAdapter.formatHeight(position));
        } else if (parent.getId() == R.id.widget_spinner) {
            widget.setText(weightAdapter.formatWeight(position));
        }
    }
}
