/*
 * Keeps the home pager and a row of radio-button tabs in step both ways: a swipe checks the
 * matching button, and a checked button moves the pager. The tab to show comes from an intent
 * extra, read in onCreate and again in onNewIntent when a running instance is reused. Each resume,
 * and each message delete or receive event, runs the unread-total query again; its result reaches
 * updateUnReadCount through HomeUnreadCountAction. Otto @Subscribe methods show or hide the dots
 * for tabs 2 to 4.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qualavex.hljy.R;
import com.squareup.otto.Subscribe;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.bean.PushMsg;
import net.qualavex.android.yue.dbmodel.ChatUser;
import net.qualavex.android.yue.event.DiscoverDot;
import net.qualavex.android.yue.event.FetchMsg;
import net.qualavex.android.yue.event.FriendDot;
import net.qualavex.android.yue.event.MsgDelete;
import net.qualavex.android.yue.event.MsgReceive;
import net.qualavex.android.yue.event.VisitorDot;
import net.qualavex.android.yue.util.RxSchedulers;

/**
 * Main screen of a logged-in user: five pages (fate, messages, friends, discover, profile) under a
 * row of five tabs. The messages tab shows the unread total, and the other pages post the dots
 * shown over their tabs.
 */
public class HomeActivity extends BaseActivity {

    /**
     * True between onResume and onPause; pushes are delivered on the bus only while it is true.
     */
    public static boolean foreground;

    /**
     * Key of the int extra that holds the tab index. start, pendingIntentForMsg and selectTab all
     * use it, and a missing extra means tab 0.
     */
    private static String extraTab = "tab";

    ViewPager pager;
    RadioGroup tabs;
    TextView unRead;
    /**
     * One child per tab, in tab order; a child is visible while its tab has something new.
     */
    ViewGroup dots;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    /**
     * Brings the home screen to the front at tab 0 to 4; screens above it are closed.
     */
    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(extraTab, tab);
        // With CLEAR_TOP and SINGLE_TOP, a running home screen is reused and gets onNewIntent
        // instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * A tapped message notification opens the messages tab.
     */
    public static PendingIntent pendingIntentForMsg(Context context, PushMsg msg) {
        // Request code 0 with FLAG_UPDATE_CURRENT means every call returns the same PendingIntent,
        // with its extras replaced by the latest intent's.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(extraTab, 1);
        // PendingIntent.getActivity starts the activity from outside any activity, which needs
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The target SDK (31 and up) requires a mutability flag on every PendingIntent.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // Failures of the unread count query are ignored.
    static void ignoreError(Throwable throwable) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        pager = (ViewPager) findViewById(R.id.viewpager);
        tabs = (RadioGroup) findViewById(R.id.tabs);
        unRead = (TextView) findViewById(R.id.un_read);
        dots = (ViewGroup) findViewById(R.id.dot);
        // All five pages stay alive, so each keeps its dot up to date while another tab is shown.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(new HomePagerAdapter(this, getSupportFragmentManager()));
        // A swipe checks the matching button. If that moves the pager again, setCurrentItem on the
        // page already shown does nothing, so the two listeners do not loop.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) tabs.getChildAt(position)).setChecked(true);
            }
        });
        tabs.setOnCheckedChangeListener(HomeCheckedListener.create(this));
        // Called after both listeners are attached, so the first check reaches them.
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent on the newest request, so later reads see the tab it asked
        // for.
        setIntent(intent);
        selectTab(intent);
    }

    /**
     * The index is not range-checked: outside 0 to 4, getChildAt returns null and setChecked
     * throws.
     */
    private void selectTab(Intent intent) {
        ((RadioButton) tabs.getChildAt(intent.getIntExtra(extraTab, 0))).setChecked(true);
    }

    /**
     * The tabs are the group's children in page order. A cleared group (checkedId -1) has no
     * checked child and leaves the page as it is.
     */
    void onTabChecked(RadioGroup group, int checkedId) {
        // Example: checking the third button gives index 2, and the friends page is shown with no
        // scroll animation.
        int position = group.indexOfChild(group.findViewById(checkedId));
        if (position >= 0) {
            pager.setCurrentItem(position, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
        // Reading a chat marks it read, so the total is counted again on every return.
        loadUnReadCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        foreground = false;
    }

    private void loadUnReadCount() {
        // Each call starts a new query and adds its subscription. HomeUnreadCountAction receives
        // the total and HomeErrorCallback receives any failure.
        addSubscription(RxSchedulers.applySchedulers(ChatUser.unreadTotalObservable())
                .subscribe(HomeUnreadCountAction.create(this), HomeErrorCallback.getInstance()));
    }

    void updateUnReadCount(Integer count) {
        // Example: a count of 3 shows the badge with "3", and 0 or less hides it. A null count
        // fails when it is unboxed.
        if (count > 0) {
            unRead.setText(String.valueOf(count));
            unRead.setVisibility(View.VISIBLE);
        } else {
            unRead.setVisibility(View.GONE);
        }
    }

    // A hidden dot stays INVISIBLE, not GONE, so the other dots keep their places over the tabs.
    private void showDot(int tab, boolean show) {
        // The tab index is used as the child index, so the children of dots must stay in tab
        // order.
        dots.getChildAt(tab).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe
    public void onFriendDot(FriendDot event) {
        // Friends is tab 2 in page order.
        showDot(2, event.show);
    }

    @Subscribe
    public void onDiscoverDot(DiscoverDot event) {
        // Discover is tab 3 in page order.
        showDot(3, event.show);
    }

    @Subscribe
    public void onVisitorDot(VisitorDot event) {
        // Visitor dots show on the profile tab, index 4.
        showDot(4, event.show);
    }

    /**
     * A deleted conversation no longer counts in the total.
     */
    @Subscribe
    public void onMsgDelete(MsgDelete event) {
        loadUnReadCount();
    }

    /**
     * New messages were stored: the total is counted again and the other pages reload.
     */
    @Subscribe
    public void onMsgReceive(MsgReceive event) {
        loadUnReadCount();
        // The post goes out at once, while the new total arrives later from the query.
        BusProvider.getBus().post(new FetchMsg());
    }
}
