/*
 * Shows another user's profile: a zoomable list whose header holds name, age, height, weight and
 * horoscope, then that user's topics, plus a greet button and a more menu. onCreate reads the user
 * id from the launching intent, binds views, builds the header and starts two background requests
 * whose results fill the header and the adapter; failures of either are dropped. The loaded
 * profile is kept in profileView, which the greet and blacklist paths read and check first. A
 * successful greet saves a local Greet and ChatItem, then rebuilds a summary ChatUser from all
 * stored greets.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.ecloud.pulltozoomview.PullToZoomListViewEx;

import java.util.List;

import net.qualavex.android.yue.bean.ErrorInfo.InfoEntity;
import net.qualavex.android.yue.bean.View;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.dbmodel.ChatItem;
import net.qualavex.android.yue.dbmodel.ChatUser;
import net.qualavex.android.yue.dbmodel.Greet;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.adapter.ProfileAdapter2;
import net.qualavex.android.yue.ui.widget.TintImageView;
import net.qualavex.android.yue.util.RxSchedulers;
import net.qualavex.android.yue.util.ViewUtil;

@SuppressWarnings("unchecked")
public class ProfileActivity extends ToolbarActivity {

    /**
     * Intent extra key shared by start, which writes the id, and onCreate, which reads it back.
     */
    private static String userIdExtra = "id";

    /**
     * The user being shown; 0 when the intent carries no id, since that is the default passed to
     * getLongExtra.
     */
    private long userId;

    /**
     * Display width in pixels, set in onCreate before any request starts; it sizes the header and
     * both avatar placeholders.
     */
    int screenWidth = 0;

    @Bind(R.id.listview)
    PullToZoomListViewEx parallaxScrollListView;

    @Bind(R.id.gif_greet) TintImageView gifGreet;
    @Bind(R.id.greet_text) TextView greetText;

    @Bind(R.id.avatar) ImageView avatar;

    HeadHolder headHolder;

    /**
     * Wraps the list header inflated from profile_header; HeadHolder$$ViewBinder fills and clears
     * its bound views.
     */
    class HeadHolder {
        android.view.View rootView;

        @Bind(R.id.age) TextView age;
        @Bind(R.id.height) TextView height;
        @Bind(R.id.widget) TextView widget;
        @Bind(R.id.constellation) TextView constellation;

        @Bind(R.id.profile_arrow) ImageView profileArrow;

        @Bind(R.id.name) TextView name;

        public HeadHolder(Context context) {
            // Inflated with no parent; onCreate gives the header its layout params through the
            // list.
            rootView = LayoutInflater.from(context).inflate(R.layout.profile_header, null);
            ButterKnife.bind(this, rootView);

            // The arrow is hidden on this screen whatever the layout sets.
            profileArrow.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Stays null until showProfile accepts a response that has a user; greetClick and
     * onBlacklistMenuClick do nothing while it is null.
     */
    View profileView;

    private ProfileAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Must follow setContentView, since every @Bind field and both click handlers are looked
        // up in that layout.
        ButterKnife.bind(this);

        userId = getIntent().getLongExtra(userIdExtra, 0);

        ImageView imageView = (ImageView) findViewById(R.id.gif_greet);
        com.bumptech.glide.Glide.with(imageView.getContext())
                .load(Integer.valueOf(R.raw.greet))
                .asGif()
                .into(imageView);

        // Built before the list gets its header view, header params and adapter.
        headHolder = new HeadHolder(this);

        parallaxScrollListView.setHeaderView(headHolder.rootView);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mScreenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // Header is two thirds of the screen width tall
        AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(screenWidth, (int) (screenWidth / 3f * 2f));
        // Example: on a 1080 px wide screen the header is 1080 / 3 * 2 = 720 px high, computed in
        // float and then truncated.
        parallaxScrollListView.setHeaderLayoutParams(headerParams);
        parallaxScrollListView.setParallax(true);
        adapter = new ProfileAdapterCallback(this);
        parallaxScrollListView.setAdapter(adapter);

        // The avatar starts as a screen-wide square of the primary colour until showProfile loads
        // the real picture.
        int color = getResources().getColor(R.color.colorPrimary);
        ColorDrawable placeholderDrawable = new ColorDrawable(color);
        placeholderDrawable.setBounds(0, 0, screenWidth, screenWidth);

        com.bumptech.glide.Glide.with(this)
                .load(Integer.valueOf(R.color.colorPrimary))
                .placeholder(placeholderDrawable)
                .into(avatar);

        // Both requests start here; loadTopics hands its results to adapter, so it must come after
        // the adapter is created above.
        loadProfile();
        loadTopics();

        initViews();

        ((ListView) parallaxScrollListView.getPullRootView()).setOnScrollListener(new ProfileScrollListener(this));
    }

    private void initViews() {

    }

    private void loadProfile() {
        // The response goes to showProfile; an error is swallowed, which leaves the header empty
        // and profileView null.
        addSubscription(RxSchedulers.applySchedulers(ApiClient.userService.view(userId)).subscribe(this::showProfile,
                ProfileActivity::ignoreProfileError
        ));
    }

    /**
     * Their moments, the rows after the header. Errors are dropped like the profile's.
     */
    private void loadTopics() {
        // Results go straight to adapter.setTopics.
        addSubscription(RxSchedulers.applySchedulers(ApiClient.retrofit.create(TopicService.class).friend(0, 10, userId)).subscribe(adapter::setTopics,
                ProfileActivity::ignoreProfileError
        ));
    }

    /**
     * Fills the avatar, header and greet button from a loaded profile, then passes the profile to
     * the adapter.
     */
    void showProfile(View view) {
        // A profile without its user is dropped like a failed load.
        if (view.user == null) return;
        profileView = view;

        int color = getResources().getColor(R.color.colorPrimary);
        ColorDrawable placeholderDrawable = new ColorDrawable(color);
        placeholderDrawable.setBounds(0, 0, screenWidth, screenWidth);

        com.bumptech.glide.Glide.with(this)
                .load(view.user.avatar)
                .placeholder(placeholderDrawable)
                .into(avatar);

        View.UserInfoEntity info = view.user_info;

        ViewUtil.setGenderText(headHolder.name, view.user.nickname, view.user.gender);

        Drawable drawable;
        // gender 1 gets the female icon; any other value, including 0, gets the male one.
        if (view.user.gender == 1) {
            drawable = getResources().getDrawable(R.mipmap.icon_female);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_male);
        }
        // setCompoundDrawables draws nothing without bounds, so they are set to the icon's own
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        headHolder.name.setCompoundDrawables(drawable, null, null, null);

        // Without user_info the four header fields keep their layout text.
        if (info != null) {
            // Example: age 25, height 170 and weight 60 are shown as 25岁, 170cm and 60kg.
            headHolder.age.setText(String.format("%d岁", info.age));
            headHolder.height.setText(String.format("%dcm", info.height));
            headHolder.widget.setText(String.format("%dkg", info.weight));
            headHolder.constellation.setText(info.horoscope);
        }

        if (view.user != null) {
            // show_greet 1 keeps the greet animation; any other value shows the message animation
            // and changes the button label.
            if (view.user.show_greet == 1) {
                com.bumptech.glide.Glide.with(gifGreet.getContext())
                        .load(Integer.valueOf(R.raw.greet))
                        .asGif()
                        .into(gifGreet);

            } else {
                com.bumptech.glide.Glide.with(gifGreet.getContext())
                        .load(Integer.valueOf(R.raw.gif_msg))
                        .asGif()
                        .into(gifGreet);

                greetText.setText("发消息");
            }
        }

        // The adapter receives the full profile, separately from the topics that loadTopics gives
        // it.
        adapter.setProfile(view);
    }

    @OnClick(R.id.button_greet)
    public void greetClick() {
        // Nothing happens until a profile has loaded; show_greet 0 opens a chat with the user and
        // 1 sends a greet.
        if (profileView != null && profileView.user != null) {
            if (profileView.user.show_greet == 0) {
                ChatUser chatUser = new ChatUser(profileView.user);
                ChatActivity.start(this, chatUser);
            } else if (profileView.user.show_greet == 1) {
                sendGreet();
            }
        }
    }

    @OnClick(R.id.more)
    public void more() {
        // Both items lead to the same confirmation dialog through onBlacklistMenuClick; the chosen
        // index is not used.
        final CharSequence[] items = {"拉黑", "举报并拉黑"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, this::onBlacklistMenuClick);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showBlacklistDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage("确定拉黑此用户")
                .setPositiveButton("确认", this::onBlacklistConfirm)
                .setNegativeButton("取消", ProfileActivity::ignoreDialogClick);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void sendGreet() {
        // The progress indicator stays up until onGreetSuccess or onGreetError hides it.
        showProgress("正在打招呼", false);
        addSubscription(RxSchedulers.applySchedulers(ApiClient.userService.greet(userId)).subscribe(this::onGreetSuccess,
                this::onGreetError
        ));
    }

    final void onGreetError(Throwable throwable) {
        handleError(throwable);
        hideProgress();
    }

    static void ignoreGreetError(Throwable throwable) {}

    void onGreetSuccess(InfoEntity entity) {
        Toast.makeText(this, "打招呼成功", Toast.LENGTH_LONG).show();

        // Stores or overwrites the local greet record for this user, stamped in Unix seconds.
        Greet greet = new Greet(profileView.user);
        greet.time = System.currentTimeMillis() / 1000;
        Greet.replace(greet);

        // Saves the greet text locally as a message from the signed-in account to this user.
        ChatItem chatItem = new ChatItem();
        chatItem.toUserId = profileView.user.uid;
        chatItem.content = "【招呼】你好，很高兴认识你，希望能与你相识，期待你的回复！";
        chatItem.type = 1;
        chatItem.ownerId = PrefStore.getInstance().getAccount().uid;
        // msgId takes the current Unix second, and sendTime reuses the same value.
        chatItem.msgId = System.currentTimeMillis() / 1000;
        chatItem.sendTime = chatItem.msgId;
        chatItem.state = 1;
        chatItem.save();

        // Reloads every stored greet, including the one just replaced, so updateGreetChatUser can
        // count them.
        RxSchedulers.applySchedulers(Greet.loadAllObservable())
                .subscribe(this::updateGreetChatUser, ProfileActivity::ignoreGreetError);

        hideProgress();
    }

    final void onBlacklistMenuClick(DialogInterface dialog, int which) {
        // Returns early before a profile has loaded, because the confirm step reads
        // profileView.user.uid.
        if (profileView == null) return;

        showBlacklistDialog();
    }

    final void onBlacklistConfirm(DialogInterface dialog, int which) {
        showProgress("正在拉黑", false);
        // Blacklists by the loaded profile's uid, not by the userId from the intent.
        addSubscription(RxSchedulers.applySchedulers(ApiClient.userService.blacklist(profileView.user.uid)).subscribe(this::onBlacklistSuccess,
                this::onBlacklistError
        ));
    }

    final void onBlacklistError(Throwable throwable) {
        handleError(throwable);
        hideProgress();
    }

    static void ignoreProfileError(Throwable throwable) {}

    void onBlacklistSuccess(Object result) {
        Toast.makeText(this, "拉黑成功", Toast.LENGTH_LONG).show();
        hideProgress();
    }

    // Stores the greet conversation entry (fixed id -10000) with the number of greets as unread count
    void updateGreetChatUser(List data) {
        // Copies the profile user, then overrides uid and type so the row stands for the shared
        // entry rather than this user; with three stored greets, unread becomes 3.
        ChatUser chatUser = new ChatUser(profileView.user);
        chatUser.uid = -10000L;
        chatUser.type = -10000;
        chatUser.time = System.currentTimeMillis() / 1000;
        chatUser.unread = data.size();
        ChatUser.replace(chatUser);
    }

    static void ignoreDialogClick(DialogInterface dialog, int which) {}

    /**
     * Opens the profile for userId under the userIdExtra key that onCreate reads.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent();
        intent.setClass(context, ProfileActivity.class);
        intent.putExtra(userIdExtra, userId);
        context.startActivity(intent);
    }
}
