/*
 * Shows a form of spinner fields, a birthday picker, contact fields, free text and a photo grid,
 * and posts it through TopicService. onCreate binds the views, walks the layout to register every
 * EditText with this TextWatcher, and fills the spinners. It then loads the saved MyShow and
 * copies it into the form. Each edit and each cropped photo reruns isFormValid, which enables
 * submit only when there are at least three photos and the required text is filled in. submit
 * sends new photos as multipart bodies and saved photos as a JSON id list, then finishes on
 * success.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.bean.MyShow;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.ApiException;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.WrapContentGridLayoutManager;
import net.qualavex.android.yue.ui.widget.DisableScrollRecyclerView;
import net.qualavex.android.yue.ui.widget.GridSpacingItemDecoration;
import net.qualavex.android.yue.ui.widget.ItemEditor;
import net.qualavex.android.yue.ui.widget.TextSpinnerAdapter;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.ImagePicker;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Observable;

/**
 * Acts as the TextWatcher for every EditText found under root, so any edit rechecks whether submit
 * may be enabled.
 */
public class MarriageActivity extends ToolbarActivity implements TextWatcher {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.photo_grid)
    DisableScrollRecyclerView photoGrid;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.height)
    ItemEditor height;
    @Bind(R.id.widget)
    ItemEditor widget;
    @Bind(R.id.home_town)
    ItemEditor homeTown;
    @Bind(R.id.registered_residence)
    ItemEditor registeredResidence;
    @Bind(R.id.edu)
    ItemEditor edu;
    @Bind(R.id.job)
    ItemEditor job;
    @Bind(R.id.income)
    ItemEditor income;
    @Bind(R.id.living)
    ItemEditor living;
    @Bind(R.id.transportation)
    ItemEditor transportation;
    @Bind(R.id.marital_status)
    ItemEditor maritalStatus;
    @Bind(R.id.long_distance_love)
    ItemEditor longDistanceLove;
    @Bind(R.id.premarital_sex)
    ItemEditor premaritalSex;
    @Bind(R.id.age)
    ItemEditor age;
    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.phone)
    ItemEditor phone;
    @Bind(R.id.wechat)
    ItemEditor wechat;
    @Bind(R.id.qq)
    ItemEditor qq;

    /**
     * Set by fillForm after loadMyShow succeeds and null until then; getPictureCount treats null
     * as zero pictures.
     */
    MyShow myShow;
    private MarriagePhotoAdapter photoAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MarriageActivity.class));
    }

    /**
     * Option lists for the spinners. Array order fixes each option's position, and array length
     * sets the spinner's row count in setUpAdapters.
     */
    String[] educationLevels = new String[]{
            "初中及以下",
            "高中",
            "大专",
            "本科",
            "硕士",
            "博士"
    };

    String[] jobTypes = new String[]{
            "学生",
            "企业职工",
            "私营业主",
            "公务员",
            "军人",
            "农民",
            "其他"

    };

    String[] incomeRanges = new String[]{
            "2000以下",
            "2000-5000",
            "5000-10000",
            "10000-20000",
            "20000-50000",
            "50000以上"

    };

    String[] livingStatuses = new String[]{
            "已购房",
            "租房",
            "与父母同住",
            "其他"
    };

    String[] carStatuses = new String[]{
            "已购车",
            "未购车"
    };

    String[] maritalStatuses = new String[]{
            "未婚",
            "已婚",
            "离异",
            "丧偶"
    };

    String[] ldrOptions = new String[]{
            "能",
            "看情况",
            "不能"
    };

    String[] premaritalSexOptions = new String[]{
            "能",
            "看情况",
            "不能"
    };

    /**
     * Photos picked and cropped on this screen, in the order they fill pictures[0..8] in submit.
     * They are separate from myShow.pictures, which carry ids.
     */
    List<File> photos = new ArrayList<File>();

    /**
     * Position 0 is 151cm, so the 70 rows built in setUpAdapters run from 151cm to 220cm. fillForm
     * reverses this by subtracting 151.
     */
    static CharSequence heightLabel(Integer position) {
        return String.format("%dcm", 151 + position);
    }

    /**
     * Position 0 is 30kg, so the 121 rows built in setUpAdapters run from 30kg to 150kg.
     */
    static CharSequence weightLabel(Integer position) {
        return String.format("%dkg", 30 + position);
    }

    /**
     * Maps position p to provinceMap key p+2, so position 0 reads key "2". A key missing from the
     * map is formatted as the text null.
     */
    static CharSequence hometownLabel(Integer position) {
        int id = 1 + position + 1;
        return String.format("%s", MMLoveApp.provinceMap.get(String.valueOf(id)));
    }

    static CharSequence residenceLabel(Integer position) {
        int id = 1 + position + 1;
        return String.format("%s", MMLoveApp.provinceMap.get(String.valueOf(id)));
    }

    /**
     * The instance label methods index their option arrays directly, so a position at or past the
     * array length throws ArrayIndexOutOfBoundsException. Spinner counts come from the same
     * arrays, which keeps positions in range.
     */
    CharSequence educationLabel(Integer position) {
        return educationLevels[position];
    }

    /**
     * Passes the failure to handleError, then hides progress. The form keeps the defaults chosen
     * in setUpAdapters.
     */
    void onLoadError(Throwable exception) {
        handleError(exception);
        hideProgress();
    }

    CharSequence jobLabel(Integer position) {
        return jobTypes[position];
    }

    CharSequence maritalStatusLabel(Integer position) {
        return maritalStatuses[position];
    }

    CharSequence premaritalSexLabel(Integer position) {
        return premaritalSexOptions[position];
    }

    CharSequence livingLabel(Integer position) {
        return livingStatuses[position];
    }

    CharSequence carStatusLabel(Integer position) {
        return carStatuses[position];
    }

    CharSequence ldrLabel(Integer position) {
        return ldrOptions[position];
    }

    CharSequence incomeLabel(Integer position) {
        return this.incomeRanges[position];
    }

    /**
     * All four age handlers open the same picker. They are attached to the row, its value view,
     * its label view and the row's own click listener, so a tap anywhere on the row works.
     */
    void onAgeRowClick(View view) {
        showBirthdayPicker();
    }

    void onShowLoaded(MyShow myShow) {
        MarriageActivity.this.fillForm(myShow);
        hideProgress();
    }

    /**
     * Only an ApiException with error code 114 shows a message: a dialog that cannot be cancelled,
     * whose single button finishes the activity. Any other failure just hides progress and leaves
     * the form as it was.
     */
    void onSubmitError(Throwable exception) {
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            if (apiException.getError().getErrcode() == 114) {
                new AlertDialog.Builder(this)
                        .setTitle("请上传头像")
                        .setMessage("你还没有上传头像，只有上传头像才能发帖交流，谢谢！")
                        .setNegativeButton("确定", this::onCancelClick)
                        .setCancelable(false)
                        .create()
                        .show();
            }
        }
        hideProgress();
    }

    void onAgeLabelClick(View view) {
        showBirthdayPicker();
    }

    void onAgeValueClick(View view) {
        showBirthdayPicker();
    }

    private void onAgeClick(View view) {
        showBirthdayPicker();
    }

    /**
     * Matches the DialogInterface.OnClickListener shape so it can serve as the dialog button
     * handler. Finishing discards the form.
     */
    void onCancelClick(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Hides progress, then shows a long toast before finishing the activity.
     */
    void onSubmitSuccess(Object resp) {
        MarriageActivity.this.hideProgress();
        Toast.makeText(this, "发帖成功，请等待审核", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * DatePicker months are zero-based, hence the +1: monthOfYear 2 with day 5 in 1998 gives
     * 1998年3月5日. showBirthdayPicker can parse this back, because its MM and dd patterns also
     * accept single digits when parsing.
     */
    final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String birthText = String.format("%d年%d月%d日", year, monthOfYear + 1, dayOfMonth);
        age.setValue(birthText);
    }

    /**
     * textOf and valueOf turn field content into plain Strings for the request. valueOf needs
     * getValue to return non-null.
     */
    public String textOf(EditText textView) {
        return textView.getText().toString();
    }

    public String valueOf(ItemEditor itemEditor) {
        return itemEditor.getValue().toString();
    }

    void setUpAdapters() {
        // Height gets 70 rows (151–220cm) and weight 121 rows (30–150kg). The default selections
        // 24 and 30 show 175cm and 60kg until fillForm replaces them.
        height.setAdapter(new TextSpinnerAdapter(70, MarriageActivity::heightLabel));
        widget.setAdapter(new TextSpinnerAdapter(20 + 30 + 1 + 70, MarriageActivity::weightLabel));
        height.getSpinner().setSelection(24);
        widget.getSpinner().setSelection(30);
        // The province spinners have two rows fewer than provinceMap has entries, which fits the
        // +2 key offset. With 10 entries, positions 0–7 read keys "2" to "9", and the highest key
        // is size−1.
        homeTown.setAdapter(new TextSpinnerAdapter(MMLoveApp.provinceMap.size() - 2, MarriageActivity::hometownLabel));
        registeredResidence.setAdapter(new TextSpinnerAdapter(MMLoveApp.provinceMap.size() - 2, MarriageActivity::residenceLabel));
        edu.setAdapter(new TextSpinnerAdapter(educationLevels.length, this::educationLabel));
        job.setAdapter(new TextSpinnerAdapter(jobTypes.length, this::jobLabel));
        income.setAdapter(new TextSpinnerAdapter(incomeRanges.length, this::incomeLabel));
        living.setAdapter(new TextSpinnerAdapter(livingStatuses.length, this::livingLabel));
        transportation.setAdapter(new TextSpinnerAdapter(carStatuses.length, this::carStatusLabel));
        maritalStatus.setAdapter(new TextSpinnerAdapter(maritalStatuses.length, this::maritalStatusLabel));
        longDistanceLove.setAdapter(new TextSpinnerAdapter(ldrOptions.length, this::ldrLabel));
        premaritalSex.setAdapter(new TextSpinnerAdapter(premaritalSexOptions.length, this::premaritalSexLabel));
        age.setOnClickListener2(this::onAgeRowClick);
        age.valueView.setOnClickListener(this::onAgeValueClick);
        age.mLabelView.setOnClickListener(this::onAgeLabelClick);
        age.setOnClickListener(this::onAgeClick);
    }

    /**
     * Assigns myShow before notifying the adapter, so getPictureCount sees the loaded pictures
     * when the grid redraws. content is rendered from HTML, so markup in the stored text becomes
     * styled text.
     */
    void fillForm(MyShow myShow) {
        this.myShow = myShow;
        photoAdapter.notifyDataSetChanged();
        content.setText(Html.fromHtml(myShow.content));
        phone.setValue(myShow.mobile);
        wechat.setValue(myShow.weixin);
        qq.setValue(myShow.qq);
        age.setValue(myShow.birthday);
        height.setValue(myShow.height);
        widget.setValue(myShow.weight);
        // Parses the stored labels back to spinner positions, e.g. "175cm" gives 175 − 151 = 24. A
        // null or non-numeric value throws inside the try and is ignored, leaving the earlier
        // selection.
        try {
            height.getSpinner().setSelection(Integer.parseInt(myShow.height.replace("cm", "")) - 151);
            widget.getSpinner().setSelection(Integer.parseInt(myShow.weight.replace("kg", "")) - 30);
        } catch (Exception ex) {

        }
        homeTown.setValue(myShow.hometown);
        registeredResidence.setValue(myShow.household);
        edu.setValue(myShow.education);
        job.setValue(myShow.job);
        income.setValue(myShow.income);
        living.setValue(myShow.houseStatus);
        transportation.setValue(myShow.carStatus);
        maritalStatus.setValue(myShow.maritalStatus);
        longDistanceLove.setValue(myShow.LDR);
        premaritalSex.setValue(myShow.premaritalSex);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in any watched field, and after each new photo.
        if (isFormValid()) {
            submit.setEnabled(true);
        } else {
            submit.setEnabled(false);
        }
    }

    public void showBirthdayPicker() {
        // Starts from today's date with the year moved back 20. If the age value parses as
        // yyyy年MM月dd日, that date replaces it; otherwise the parse failure is only printed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(new Date());
        int currentYear = currentCal.get(Calendar.YEAR);
        // Defaults to 20 years ago unless the current value can be parsed
        currentCal.set(Calendar.YEAR, currentYear - 20);
        try {
            currentCal.setTime(format.parse(age.getValue().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int showYear = currentCal.get(Calendar.YEAR);
        int showMonth = currentCal.get(Calendar.MONTH);
        int showDay = currentCal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog pickerDialog = new DatePickerDialog(this, this::onDateSet, showYear, showMonth, showDay);

        // Reuses the same calendar for the latest selectable date. The year becomes the current
        // year minus 18, while month and day stay as shown in the picker.
        currentCal.set(Calendar.YEAR, currentYear - 18);
        pickerDialog.getDatePicker().setMaxDate(currentCal.getTime().getTime());
        pickerDialog.show();
    }

    /**
     * Results arrive at onShowLoaded or onLoadError. The subscription goes through
     * addSubscription, and its threading comes from RxSchedulers.applySchedulers.
     */
    public void loadMyShow() {
        TopicService topicService = ApiClient.retrofit.create(TopicService.class);
        Observable<MyShow> observable = topicService.my(2);
        addSubscription(RxSchedulers.applySchedulers(observable)
                .subscribe(this::onShowLoaded, this::onLoadError));
    }

    /**
     * Walks the view tree depth-first from parent. Each EditText gets this activity as its
     * TextWatcher and is added to editTexts, and its own children are not searched. A parent that
     * is not a ViewGroup is ignored.
     */
    public void watchEditTexts(View parent) {
        if (parent instanceof ViewGroup) {
            int size = ((ViewGroup) parent).getChildCount();
            for (int i = 0; i < size; i++) {
                View view = ((ViewGroup) parent).getChildAt(i);
                if (view instanceof EditText) {
                    ((EditText) view).addTextChangedListener(this);
                    editTexts.add(((EditText) view));
                } else {
                    watchEditTexts(view);
                }
            }
        }
    }

    /**
     * Filled only by watchEditTexts; isFormValid checks exactly these fields.
     */
    private List<EditText> editTexts = new ArrayList<>();

    /**
     * Needs at least three photos, counting both saved and new ones: 1 saved plus 2 picked gives 3
     * and passes. The phone, wechat and qq value fields are skipped, so they may stay empty.
     * content must be 5 to 200 characters inclusive, and every other watched field must be
     * non-empty. The first failing field ends the check.
     */
    public boolean isFormValid() {
        if (getPictureCount() + CollectionUtils.size(photos) >= 3) {
            for (EditText editText : editTexts) {
                if (editText == phone.valueView || editText == wechat.valueView || editText == qq.valueView) {
                    continue;
                }
                String value = editText.getText().toString();
                Log.e("verify", "verify: " + value);
                if (editText == content) {
                    if (value.length() < 5 || value.length() > 200) {
                        return false;
                    }
                } else {
                    if (TextUtils.isEmpty(value)) {
                        return false;
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts the pictures held in myShow, giving zero before it loads.
     */
    public int getPictureCount() {
        return this.myShow == null ? 0 : CollectionUtils.size(myShow.pictures);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before watchEditTexts and setUpAdapters, since both use bound
        // views.
        setContentView(R.layout.activity_marriage);
        ButterKnife.bind(this);
        setTitle("我要征婚");
        // The layout manager and the spacing decoration both use three columns.
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(this, 3);
        photoGrid.setLayoutManager(gridLayoutManager);
        photoGrid.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.spacing_grid_splash)));
        photoGrid.setAdapter(photoAdapter = new MarriagePhotoAdapter(this));
        // Cleared before the walk so that editTexts holds only views found in this layout.
        editTexts.clear();
        watchEditTexts(root);
        setUpAdapters();
        // A zero delay still queues the load behind the current main-thread work, so it starts
        // after onCreate has finished setting up the form.
        photoGrid.postDelayed(() -> loadMyShow(), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before any request code is checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Gallery and camera results pass a check that shows a size warning on failure, then go to
        // the crop screen. A photo is added only when the crop result returns.
        if (requestCode == ImagePicker.REQUEST_GALLERY || requestCode == ImagePicker.REQUEST_CAMERA) {
            if (!ImagePicker.onActivityResult(this, requestCode, resultCode, data)) {
                Toast.makeText(this, "图片尺寸不得小于720x720像素", Toast.LENGTH_LONG).show();
                return;
            }
            Uri photoUri = ImagePicker.handleResult(this, requestCode, resultCode, data);
            if (photoUri != null) {
                ImagePicker.startCrop(this, photoUri);
            }
        }
        // Adds the cropped file, refreshes the grid and reruns validation, since a new photo can
        // bring the total to three.
        if (requestCode == ImagePicker.REQUEST_CROP) {
            File photoFile = ImagePicker.onCropResult(this, requestCode, resultCode, data);
            photos.add(photoFile);
            photoAdapter.notifyDataSetChanged();
            afterTextChanged(null);
        }
    }

    @OnClick(R.id.submit)
    public void submit(View view) {
        // Nine slots match the nine picture parameters of the topic call. Slots past the number of
        // new photos stay null.
        MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/jpeg");
        RequestBody[] pictures = new RequestBody[9];
        for (int i = 0; i < CollectionUtils.size(photos); ++i) {
            pictures[i] = RequestBody.create(MEDIA_TYPE_IMAGE, photos.get(i));
        }
        // Ids of the pictures in myShow are sent as a JSON array such as [12,34]. With no saved
        // pictures, photoIds stays null.
        String photoIds = null;
        if (getPictureCount() > 0) {
            long[] pictureIds = new long[myShow.pictures.size()];
            for (int i = 0; i < pictureIds.length; ++i) {
                pictureIds[i] = myShow.pictures.get(i).pic_id;
            }
            photoIds = new com.google.gson.Gson().toJson(pictureIds);
        }
        TopicService topicService = ApiClient.retrofit.create(TopicService.class);
        // Arguments are positional and must follow the parameter order declared by
        // TopicService.topic.
        Observable<Object> observable = topicService.topic(2,
                "",
                textOf(content),
                photoIds,
                valueOf(maritalStatus),
                valueOf(phone),
                valueOf(wechat),
                valueOf(qq),
                valueOf(age),
                valueOf(height),
                valueOf(widget),
                valueOf(homeTown),
                valueOf(registeredResidence),
                valueOf(edu),
                valueOf(job),
                valueOf(income),
                valueOf(living),
                valueOf(transportation),
                valueOf(maritalStatus),
                valueOf(longDistanceLove),
                valueOf(premaritalSex),
                pictures[0],
                pictures[1],
                pictures[2],
                pictures[3],
                pictures[4],
                pictures[5],
                pictures[6],
                pictures[7],
                pictures[8]
        );

        // The request runs when subscribed below. onSubmitSuccess and onSubmitError both hide this
        // progress.
        showProgress("信息提交中", false);
        addSubscription(RxSchedulers.applySchedulers(observable)
                .subscribe(this::onSubmitSuccess, this::onSubmitError));
    }
}
