/*
 * Robolectric tests of the friends tab and the friend-request screen. setUp registers two members
 * and logs a third in; each test then sets up friendships or requests on the TestServer and opens
 * HomeActivity. It reads the FriendFragment list, where row 0 is the request entry and the friends
 * follow. The tests cover deleting a friend by long press, a refresh answer that arrives after the
 * screen is destroyed, and agreeing to or refusing requests. Each checks both the screen and the
 * server's friend list.
 */
package net.qualavex.android.yue.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.bean.Friend;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.activity.FriendRequestActivity;
import net.qualavex.android.yue.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static net.qualavex.android.yue.ui.activity.HomeTabs.list;
import static net.qualavex.android.yue.ui.activity.HomeTabs.row;
import static net.qualavex.android.yue.ui.activity.HomeTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendFragmentTest {
    /**
     * The uids of the logged-in member and the two others, assigned afresh before each test.
     */
    private long me;
    private long ann;
    private long bea;

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Before
    public void setUp() {
        ann = TestServer.get().register(TestServer.newMobile(), 1, "安安");
        bea = TestServer.get().register(TestServer.newMobile(), 1, "贝贝");
        me = TestServer.logIn(2, "小周").uid;
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    @Test
    public void friendListAndLongPressDeletesAFriend() {
        TestServer.get().makeFriends(me, ann);
        TestServer.get().makeFriends(me, bea);
        // 2 is the friends tab's index among the home tabs.
        RecyclerView list = list(Robolectric.buildActivity(HomeActivity.class).setup().get(), 2, FriendFragment.class);

        // the request row, then the friends
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("好友申请", text(list, 0, R.id.name));
        assertEquals("安安", text(list, 1, R.id.name));
        assertEquals("贝贝", text(list, 2, R.id.name));

        // A long press on 安安's row opens a dialog whose positive button confirms the delete.
        row(list, 1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The list shrinks to the request row plus 贝贝, and the server's list agrees.
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("贝贝", text(list, 1, R.id.name));
        assertEquals(Collections.singletonList(bea), serverFriends());

        // a holder that showed a friend, bound again as the request row, offers no delete
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is created and bound by hand, first as a friend row and then as the request
        // row; a long-click listener left over from the friend binding would fail the check.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 0);
        assertNull(shadowOf(holder.itemView).getOnLongClickListener());
    }

    @Test
    public void anAnswerThatArrivesAfterTheScreenClosedIsDropped() {
        TestServer.get().makeFriends(me, ann);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waiting for background work first keeps the initial load from counting as the late
        // answer.
        TestServer.awaitBackground();
        // what reaches the main thread's handler would end the app on a device
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        // Errors are collected rather than thrown, so the test can assert afterwards that none
        // arrived.
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            TestServer.fragment(home.get(), FriendFragment.class).onRefresh(); // pulled, then left at once
            // The screen is destroyed before the refresh answer returns, so that answer lands on a
            // closed screen.
            home.pause().stop().destroy();
            // Lets the pending answer arrive while the collecting handler is still installed.
            TestServer.awaitBackground();
        } finally {
            // Restored in finally so later tests keep the earlier handler even if a step throws.
            main.setUncaughtExceptionHandler(before);
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void requestRowOpensRequestsWhereAgreeAndRefuseAnswer() {
        TestServer.get().requestFriend(ann, me);
        TestServer.get().requestFriend(bea, me);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = list(home, 2, FriendFragment.class);
        // Pending requests make the request row's dot visible; the test waits for that before
        // tapping.
        TestServer.await(() -> row(list, 0).findViewById(R.id.dot).getVisibility() == View.VISIBLE);

        row(list, 0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FriendRequestActivity.class.getName(), intent.getComponent().getClassName());
        FriendRequestActivity requests = Robolectric.buildActivity(FriendRequestActivity.class, intent).setup().get();
        RecyclerView asking = (RecyclerView) requests.findViewById(R.id.list);
        TestServer.await(() -> asking.getAdapter().getItemCount() == 2);
        // newest first
        assertEquals("贝贝", text(asking, 0, R.id.name));

        // Row 1 is 安安's request, the older one; agreeing removes it from the screen and makes 安安
        // the only friend on the server.
        row(asking, 1).findViewById(R.id.agree).performClick();
        TestServer.await(() -> asking.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList(ann), serverFriends());
        // The friends tab updates too, with no manual refresh.
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("安安", text(list, 1, R.id.name));

        // Refusing the remaining request empties the screen and adds no friend on the server.
        row(asking, 0).findViewById(R.id.refuse).performClick();
        TestServer.await(() -> requests.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ApiClient.userService.request().toBlocking().first().size());
        assertEquals(Collections.singletonList(ann), serverFriends());
    }

    /**
     * Each uid is widened to long so the result can equal lists of the long ids returned by
     * register, in the server's order.
     */
    private static List<Long> serverFriends() {
        List<Long> uids = new ArrayList<>();
        for (Friend friend : ApiClient.userService.friend().toBlocking().first()) {
            uids.add((long) friend.uid);
        }
        return uids;
    }
}
