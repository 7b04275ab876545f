/*
 * Tests the home screen's tab-bar badges and how it handles pushes. Each test registers a sender
 * and logs in a receiver, and keeps both uids in fields. push builds a UMessage that carries
 * receiver, sender and message id as strings, and PushAgent's deliver hands it to the app. The
 * tests then check the messages list, the notification with id 22 and the activity its tap opens.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualavex.hljy.R;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static net.qualavex.android.yue.ui.activity.HomeTabs.messages;
import static net.qualavex.android.yue.ui.activity.HomeTabs.settle;
import static net.qualavex.android.yue.ui.activity.HomeTabs.tabDot;
import static net.qualavex.android.yue.ui.activity.HomeTabs.unReadTotal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * uid of the logged-in member, who receives every message and push.
     */
    private long me;
    /**
     * uid of the member who only sends; this member is registered but never logged in.
     */
    private long ann;

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Before
    public void setUp() {
        ann = TestServer.get().register(TestServer.newMobile(), 1, "安安");
        me = TestServer.logIn(2, "小周").uid;
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    @Test
    public void tabBarShowsUnreadTotalAndTheDotsOfFriendsAndDiscover() {
        long bea = TestServer.get().register(TestServer.newMobile(), 1, "贝贝");
        TestServer.get().sendMessage(ann, me, 1, "你好");
        TestServer.get().sendMessage(ann, me, 1, "在吗");
        TestServer.get().sendMessage(bea, me, 1, "嗨");
        TestServer.get().requestFriend(bea, me);
        // Posts a topic through TopicService as the logged-in member. Together with the friend
        // request, this gives tabs 2 and 3 something new to mark with their dots.
        ApiClient.retrofit.create(TopicService.class).friend(4, "周末去爬山", 0, "", 0, 0, 0, 1).toBlocking().first();

        HomeActivity home = (HomeActivity) TestServer.launch();

        // Two messages from one sender and one from another add up to 3 in the tab bar.
        TestServer.await(() -> "3".equals(unReadTotal(home).getText().toString()));
        assertEquals(View.VISIBLE, unReadTotal(home).getVisibility());
        TestServer.await(() -> tabDot(home, 2).getVisibility() == View.VISIBLE);
        TestServer.await(() -> tabDot(home, 3).getVisibility() == View.VISIBLE);
        // Tab 0 has nothing new, and its dot is hidden as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, tabDot(home, 0).getVisibility());
    }

    @Test
    public void pushForMeFetchesAndNotifiesAndTheNotificationOpensMessages() {
        HomeActivity home = (HomeActivity) TestServer.launch();
        RecyclerView list = messages(home);
        // Lets the list's first load finish, so the count checked below can only come from the
        // push.
        settle();
        long msgId = TestServer.get().sendMessage(ann, me, 1, "你好");

        PushAgent.getInstance(home).deliver(push(me, ann, msgId, "安安：你好"));

        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        // The notification is read under the fixed id 22. Its tap intent, rebuilt into a new
        // HomeActivity, must open pager page 1, which is the messages tab.
        Notification notification = shadowOf(notifications()).getNotification(22);
        assertEquals("安安：你好", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        assertEquals(1, ((ViewPager) opened.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void pushForAnotherMemberIsDropped() {
        HomeActivity home = (HomeActivity) TestServer.launch();
        settle();

        // Receiver and sender are swapped here, so the push names another member as receiver and
        // must produce no notification.
        PushAgent.getInstance(home).deliver(push(ann, me, 1, "你好"));
        settle();

        assertNull(shadowOf(notifications()).getNotification(22));
    }

    @Test
    public void withNotificationsOffPushReachesHomeInFrontAsPushMsg() {
        // commit writes synchronously, so the setting is already stored when HomeActivity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit()
                .putBoolean("notify_enabled", false).commit();
        HomeActivity home = (HomeActivity) TestServer.launch();
        RecyclerView list = messages(home);
        settle();
        long msgId = TestServer.get().sendMessage(ann, me, 1, "你好");

        PushAgent.getInstance(home).deliver(push(me, ann, msgId, "安安：你好"));

        // The message still reaches the list while the app is in front; only the notification is
        // held back.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertNull(shadowOf(notifications()).getNotification(22));
    }

    /** A push as the server sends it for a new message: r = receiver, s = sender. */
    private static UMessage push(long r, long s, long msgId, String text) {
        // extra holds strings only, so the ids go in as decimal text. text and ticker both hold
        // the shown line.
        UMessage msg = new UMessage();
        msg.extra.put("r", String.valueOf(r));
        msg.extra.put("s", String.valueOf(s));
        msg.extra.put("msg_id", String.valueOf(msgId));
        msg.text = text;
        msg.ticker = text;
        return msg;
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
