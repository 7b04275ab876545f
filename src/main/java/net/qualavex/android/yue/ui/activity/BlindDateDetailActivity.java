/*
 * Shows one blind-date post as a pull-to-refresh list: a header with the author's avatar and post
 * text, BlindDateGalleryAdapter as the adapter, and a footer of read-only profile rows. The post
 * arrives as a TopicShow extra through start. Every onResume and every swipe requests the full
 * detail from TopicService by post_id. A successful response is stored in detail, which bindDetail
 * and the FootHolder read to fill the header and footer; an error only stops the spinner. The list
 * stays invisible until a detail has been bound.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.qualavex.android.yue.bean.BlindDateDetail;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.buygold.BuyGoldActivity;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.widget.ItemEditor;
import net.qualavex.android.yue.util.DateUtil;
import net.qualavex.android.yue.util.RxSchedulers;

public class BlindDateDetailActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    static String EXTRA_TOPIC_SHOW = "TOPIC_SHOW";
    BlindDateGalleryAdapter adapter;
    TopicShow topic;
    ImageView avatar;
    FootHolder footHolder;
    TextView title;
    BlindDateDetail detail;

     /**
      * Inflates the header without a parent, hides the flower frame and shows the spacer. It keeps
      * the avatar and title views for bindDetail, and a click anywhere on the header opens the
      * author's profile.
      */
     private void initHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.head_blinddate_detail, null);
        view.findViewById(R.id.flower_frame).setVisibility(View.GONE);
        view.findViewById(R.id.space).setVisibility(View.VISIBLE);
        avatar = ((ImageView) view.findViewById(R.id.avatar));
        title = ((TextView) view.findViewById(R.id.title));
        list.addHeaderView(view);
        view.setOnClickListener(this::openAuthorProfile);
    }

    public static void start(Context context, TopicShow topic) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TOPIC_SHOW, topic);
        intent.setClass(context, BlindDateDetailActivity.class);
        context.startActivity(intent);
    }


    void openAuthorProfile(View view) {
        ProfileActivity.start(view.getContext(), topic.user.uid);
    }

     /**
      * Success path of loadDetail. The detail is stored first because footHolder.bindInfo runs
      * last and reads it through this activity. The method then reveals the list, loads the avatar
      * with a placeholder, renders the content as HTML and stops the spinner.
      */
     void bindDetail(final BlindDateDetail detail) {
        list.setVisibility(View.VISIBLE);
        this.detail = detail;
        Glide.with(this).load(this.detail.user.avatar_preview).placeholder(R.mipmap.placeholder_avatar).into(avatar);
        title.setText(Html.fromHtml(this.detail.content));
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        footHolder.bindInfo();
    }

    /**
     * Error path of loadDetail. The spinner stops, the list keeps what it showed before (still
     * invisible if nothing has loaded), and the throwable goes to handleError.
     */
    final void onLoadError(Throwable throwable) {
        refreshLayout.setRefreshing(false);
        handleError(throwable);
    }

    /**
     * Each call sends a new request for topic.post_id and registers it through addSubscription. A
     * swipe during the onResume load therefore makes two requests, each ending in bindDetail or
     * onLoadError.
     */
    private void loadDetail() {
        addSubscription(RxSchedulers.applySchedulers(ApiClient.retrofit.create(TopicService.class).showBlindDate(topic.post_id))
                .subscribe(this::bindDetail, this::onLoadError));
    }

     private void initFooter() {
        footHolder = new FootHolder(this);
        list.addFooterView(footHolder.view);
    }

     final void refresh() {
        refreshLayout.setRefreshing(true);
        loadDetail();
    }

    /**
     * Order matters here. Views are bound before use, topic is read before anything can load, and
     * the header and footer are added before setAdapter, as ListView on older Android versions
     * requires. The list starts INVISIBLE.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blinddate_detail);
        ButterKnife.bind(this);
        topic = getIntent().getParcelableExtra(EXTRA_TOPIC_SHOW);
        setTitle("找对象");
        list.setDividerHeight(0);
        initHeader();
        initFooter();
        refreshLayout.setOnRefreshListener(this);
        list.setVisibility(View.INVISIBLE);
        list.setAdapter(adapter = new BlindDateGalleryAdapter(this));
    }

    @Override
    public void onRefresh() {
        loadDetail();
    }

    /**
     * Reloads on every return to the screen, not only the first. runOnUiThread runs refresh
     * immediately, because onResume is already on the main thread.
     */
    @Override
    protected void onResume() {
        super.onResume();
        runOnUiThread(this::refresh);
    }

    /**
     * Owns the footer view and its seventeen ItemEditor rows. It reads activity.detail, so
     * bindInfo and onVipClick may run only after bindDetail has stored a detail.
     */
    static class FootHolder {
        @Bind(R.id.phone)
        ItemEditor phone;
        @Bind(R.id.wechat)
        ItemEditor wechat;
        @Bind(R.id.qq)
        ItemEditor qq;
        @Bind(R.id.age)
        ItemEditor age;
        @Bind(R.id.constellation)
        ItemEditor constellation;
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
         View view;
         final BlindDateDetailActivity activity;

        public FootHolder(BlindDateDetailActivity activity) {
            this.activity = activity;
            view = LayoutInflater.from(activity).inflate(R.layout.foot_blinddata_detail, null);
            ButterKnife.bind(this, view);
            phone.valueView.setHint(Html.fromHtml("<font color=\"red\">VIP会员可见</font>"));
            wechat.valueView.setHint(Html.fromHtml("<font color=\"red\">VIP会员可见</font>"));
            qq.valueView.setHint(Html.fromHtml("<font color=\"red\">VIP会员可见</font>"));
        }

        /**
         * Shows the value as the hint of a disabled value view, so the row is read-only. A null or
         * empty hint leaves the row blank.
         */
        private  void applyHint(ItemEditor itemEditor, CharSequence hint) {
            itemEditor.valueView.setHint(hint);
            itemEditor.valueView.setEnabled(false);
        }

        /**
         * When allowed equals 1, the row shows the value, or 未填写 when the value is null or empty.
         * Any other allowed value keeps the red hint set in the constructor and sends taps to
         * onVipClick through setOnClickListener2.
         */
        private  void bindItem(ItemEditor itemEditor, BlindDateDetail.ExtendInfoEntity.ItemEntity itemEntity) {
            if (itemEntity.allowed == 1) {
                applyHint(itemEditor, TextUtils.isEmpty(itemEntity.value) ? "未填写" : itemEntity.value);
                itemEditor.setOnClickListener(FootHolder::onEmptyClick);
            } else {
                itemEditor.setOnClickListener2(this::onVipClick);
            }
        }

         /**
          * Chooses the destination from detail.wealth.remain: 500 or more opens VipActivity, and
          * anything less, such as 499, opens BuyGoldActivity.
          */
         final void onVipClick(View view) {
            if (activity.detail.wealth.remain >= 500) {
                VipActivity.start(view.getContext());
            } else {
                BuyGoldActivity.start(view.getContext());
            }
        }

         static void onEmptyClick(View view) {
        }

         /**
          * Fills every footer row from activity.detail.extend_info. The birthday must match
          * yyyy年MM月dd日. If parsing fails, date stays at the current time, so age comes out 0 and
          * the constellation is computed from today's month and day.
          */
         public void bindInfo() {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            Date date = new Date();
            try {
                date = simpleDateFormat.parse(activity.detail.extend_info.birthday.value);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Before this year's birthday the age is one less, so someone born in May shows 29 in
            // March of the year 30 years later.
            Calendar today = Calendar.getInstance();
            int year = today.get(Calendar.YEAR);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int age = year - calendar.get(Calendar.YEAR);
            // Packs month and day as month*100+day to compare dates within a year. Calendar months
            // start at 0, so 5 March is 205 and 20 May is 420; since 205 < 420, one year is
            // subtracted.
            if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH)) age--;
            // getConstellation takes a 1-based month, hence the added 1. A 20 May birthday passes
            // 5 and 20.
            String constellation = DateUtil.getConstellation(1 + calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            bindItem(phone, activity.detail.extend_info.mobile);
            bindItem(wechat, activity.detail.extend_info.weixin);
            bindItem(qq, activity.detail.extend_info.qq);
            applyHint(this.age, String.valueOf(age));
            applyHint(this.constellation, String.valueOf(constellation));
            applyHint(this.height, activity.detail.extend_info.height.value);
            applyHint(this.widget, activity.detail.extend_info.weight.value);
            applyHint(this.homeTown, activity.detail.extend_info.hometown.value);
            applyHint(this.registeredResidence, activity.detail.extend_info.household.value);
            applyHint(this.edu, activity.detail.extend_info.education.value);
            applyHint(this.job, activity.detail.extend_info.job.value);
            applyHint(this.income, activity.detail.extend_info.income.value);
            applyHint(this.living, activity.detail.extend_info.houseStatus.value);
            applyHint(this.transportation, activity.detail.extend_info.carStatus.value);
            applyHint(this.maritalStatus, activity.detail.extend_info.maritalStatus.value);
            applyHint(this.longDistanceLove, activity.detail.extend_info.LDR.value);
            applyHint(this.premaritalSex, activity.detail.extend_info.premaritalSex.value);
        }
    }
}
