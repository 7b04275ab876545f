/*
 * Robolectric tests of the "my moments" screen. The feed's header shows my post and friend counts
 * and opens a list of only my own moments, newest first. The list pages ten at a time and recovers
 * when a page fails. With no posts it shows the empty view, and with no server reachable it shows
 * the network-error view. One test points ApiClient at a dead port, so the @After hook restores
 * the server URL before resetting the singletons.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.Moments;
import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.fragment.MomentFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My moments: the feed's header with my counts opens my own moments; empty and network-error states. */
@RunWith(RobolectricTestRunner.class)
public class MyMomentsActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        // After noNetworkShowsTheNetworkErrorState changes baseUrl, init runs again so later tests
        // reach the test server.
        if (!ApiClient.baseUrl.equals(TestServer.get().baseUrl())) {
            ApiClient.baseUrl = TestServer.get().baseUrl();
            ApiClient.init();
        }
        TestServer.resetSingletons();
    }

    private static MyMomentsActivity open() {
        // the intent MyMomentsActivity.start builds, as the feed's header does
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMomentsActivity.class);
        MyMomentsActivity screen = Robolectric.buildActivity(MyMomentsActivity.class, intent).setup().get();
        // The test waits until either the empty view or the error view is shown; open() serves
        // only the tests that expect one of those states.
        Moments.await(() -> screen.findViewById(R.id.empty).getVisibility() == View.VISIBLE
                || screen.findViewById(R.id.network_error).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void headerShowsMyCountsAndOpensMyOwnMoments() {
        Login friend = TestServer.logIn(2, "老友");
        Login me = TestServer.logIn(1, "小美");
        // Making the two accounts friends is what makes the header show 1位好友 and puts the friend's
        // post in the feed.
        TestServer.get().makeFriends(me.uid, friend.uid);
        Moments.post(me, "我的第一条动态");
        Moments.post(friend, "老友的动态");
        Moments.post(me, "我的第二条动态");
        MomentFragment feed = Moments.openFeed();

        View header = Moments.row(Moments.list(feed), 0);
        // Only my two posts are counted; the friend's post is not.
        assertEquals("2条动态", ((TextView) header.findViewById(R.id.feed_count)).getText().toString());
        assertEquals("1位好友", ((TextView) header.findViewById(R.id.friend_count)).getText().toString());
        assertEquals("小美", ((TextView) header.findViewById(R.id.name)).getText().toString());
        header.performClick();

        Intent intent = shadowOf(feed.getActivity()).getNextStartedActivity();
        MyMomentsActivity screen = Robolectric.buildActivity(MyMomentsActivity.class, intent).setup().get();
        Moments.await(() -> screen.list.getAdapter().getItemCount() == 2);
        RecyclerView list = screen.list;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.empty).getVisibility());
        // Newest first: my second post is at row 0 and my first at row 1.
        assertEquals("我的第二条动态", ((TextView) Moments.row(list, 0).findViewById(R.id.content)).getText().toString());
        assertEquals("我的第一条动态", ((TextView) Moments.row(list, 1).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void aFailedPageCanBeAskedForAgain() {
        Login me = TestServer.logIn(1, "小美");
        // With twelve posts and ten per page, a second page is needed to show them all.
        for (int i = 1; i <= 12; i++) Moments.post(me, "我的第" + i + "条动态");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMomentsActivity.class);
        MyMomentsActivity screen = Robolectric.buildActivity(MyMomentsActivity.class, intent).setup().get();
        Moments.await(() -> screen.list.getAdapter().getItemCount() == 10);

        // The next page request is set to fail; reaching all twelve items afterwards shows that
        // the page is requested again.
        Moments.failNextPage(screen.list);
        Moments.scrollToEnd(screen.list);

        Moments.await(() -> screen.list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void noMomentsShowsTheEmptyState() {
        TestServer.logIn(1, "小美");

        MyMomentsActivity screen = open();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, screen.list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.network_error).getVisibility());
    }

    @Test
    public void noNetworkShowsTheNetworkErrorState() {
        TestServer.logIn(1, "小美");
        ApiClient.baseUrl = "http://127.0.0.1:1/"; // nothing listens there
        ApiClient.init();

        MyMomentsActivity screen = open();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.network_error).getVisibility());
        assertEquals(View.GONE, screen.list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.empty).getVisibility());
    }
}
