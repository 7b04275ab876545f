/*
 * Exercises the message-list tab of HomeActivity against TestServer. setUp registers Ann and logs
 * the viewer in, then tests send messages through the server, build HomeActivity and check the
 * conversation list, unread badges, ringtone players and started intents. The HomeTabs helpers
 * find the list, read row text, press and hold rows and settle pending work, while
 * TestServer.await waits for a condition as queued work runs. Lifecycles are stepped by hand
 * (pause home, build another screen, resume home) where the list must react to the user coming
 * back.
 */
package net.qualavex.android.yue.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.ui.activity.ChatActivity;
import net.qualavex.android.yue.ui.activity.GreetListActivity;
import net.qualavex.android.yue.ui.activity.HomeActivity;
import net.qualavex.android.yue.ui.activity.HomeTabs;
import net.qualavex.android.yue.ui.activity.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static net.qualavex.android.yue.ui.activity.HomeTabs.hold;
import static net.qualavex.android.yue.ui.activity.HomeTabs.messages;
import static net.qualavex.android.yue.ui.activity.HomeTabs.row;
import static net.qualavex.android.yue.ui.activity.HomeTabs.settle;
import static net.qualavex.android.yue.ui.activity.HomeTabs.text;
import static net.qualavex.android.yue.ui.activity.HomeTabs.unReadTotal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsgListFragmentTest {
    /**
     * Uid of the logged-in member, who receives every message sent in these tests.
     */
    private long me;
    /**
     * Uid of a registered member who is not logged in; she sends messages and is the one greeted
     * in the greet test.
     */
    private long ann;

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Before
    public void setUp() {
        // Ann is registered first and the viewer logged in last, so the viewer is the app's
        // account.
        ann = TestServer.get().register(TestServer.newMobile(), 1, "安安");
        me = TestServer.logIn(2, "小周").uid;
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    @Test
    public void conversationsShowNewestFirstWithUnreadCounts() {
        long bea = TestServer.get().register(TestServer.newMobile(), 1, "贝贝");
        // The third argument is 1 for these text messages; Bea's message below uses 2 with a link
        // body, which the row shows as [图片] instead of the link.
        TestServer.get().sendMessage(ann, me, 1, "你好");
        TestServer.get().sendMessage(ann, me, 1, "在吗");
        TestServer.get().sendMessage(bea, me, 2, "http://x/p.png");

        RecyclerView list = messages(Robolectric.buildActivity(HomeActivity.class).setup().get());

        // Two rows, one per sender, not one per message.
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        // Bea sent last, so her conversation is on top; each row shows its latest message and its
        // unread count, 2 for Ann's two messages.
        assertEquals("贝贝", text(list, 0, R.id.name));
        assertEquals("[图片]", text(list, 0, R.id.content));
        assertEquals("1", text(list, 0, R.id.un_read));
        assertEquals("安安", text(list, 1, R.id.name));
        assertEquals("在吗", text(list, 1, R.id.content));
        assertEquals("2", text(list, 1, R.id.un_read));
    }

    @Test
    public void pullToRefreshFetchesOnlyNewerMessagesAndRingsForThem() {
        // Unlike the push test, this one calls deviceRingtone, and the returned list collects the
        // players the app creates for rings.
        List<ShadowMediaPlayer> ringtones = HomeTabs.deviceRingtone();
        TestServer.get().sendMessage(ann, me, 1, "你好");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = messages(home);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        settle();
        // Players from the first load are dropped, so only rings caused by the refreshes below
        // count.
        ringtones.clear();

        // nothing after the newest stored message: no ring
        TestServer.fragment(home, MsgListFragment.class).onRefresh();
        settle();
        assertTrue(ringtones.isEmpty());

        TestServer.get().sendMessage(ann, me, 1, "晚上好");
        TestServer.fragment(home, MsgListFragment.class).onRefresh();
        TestServer.await(() -> "晚上好".equals(text(list, 0, R.id.content)));
        // The new message joins the one still unread, so the badge reads 2 and the row shows the
        // newest text.
        assertEquals("2", text(list, 0, R.id.un_read));
        // Exactly one player, started: the refresh that brought a new message rang once.
        assertEquals(1, ringtones.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, ringtones.get(0).getState());
        // the player is let go once the sound has played
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, ringtones.get(0).getState());
    }

    @Test
    public void pushMsgWhileHomeIsInFrontFetchesNewMessages() {
        // the device as it comes: no notification sound
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = messages(home);
        // settle lets the first load finish, so the empty count is not read before the fetch.
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        TestServer.get().sendMessage(ann, me, 1, "有空吗");

        // the app posts a PushMsg every minute while it is in front
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("有空吗", text(list, 0, R.id.content));
        // The home screen's overall badge must both read 1 and be visible.
        TextView unRead = unReadTotal(home);
        TestServer.await(() -> "1".equals(unRead.getText().toString()) && unRead.getVisibility() == View.VISIBLE);
    }

    @Test
    public void tapOpensChatAndMarksItRead() {
        TestServer.get().sendMessage(ann, me, 1, "你好");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView list = messages(home.get());
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        TextView unRead = unReadTotal(home.get());
        TestServer.await(() -> "1".equals(unRead.getText().toString()));

        row(list, 0).performClick();
        // Robolectric records the started intent without launching it, so the test builds
        // ChatActivity from it itself.
        Intent chat = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Pausing home, running the chat through its whole lifecycle and resuming home plays
        // leaving for the chat and coming back, which is when the list is expected to show the
        // read state.
        home.pause();
        Robolectric.buildActivity(ChatActivity.class, chat).setup().pause().stop().destroy();
        home.resume();

        // Both the row's badge and the total badge end up hidden, not just showing 0.
        TestServer.await(() -> row(list, 0).findViewById(R.id.un_read).getVisibility() == View.GONE);
        TestServer.await(() -> unRead.getVisibility() == View.GONE);
    }

    @Test
    public void longPressDeletesConversation() {
        TestServer.get().sendMessage(ann, me, 1, "你好");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = messages(home);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        TextView unRead = unReadTotal(home);
        TestServer.await(() -> unRead.getVisibility() == View.VISIBLE);

        // hold presses and releases the row; the release must not count as a tap.
        hold(list, 0);
        assertNull(shadowOf(home).getNextStartedActivity()); // the release opens no chat behind the dialog
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming deletes the only conversation, so the list empties, the empty view shows and
        // the total badge hides.
        TestServer.await(() -> list.getAdapter().getItemCount() == 0);
        View page = TestServer.fragment(home, MsgListFragment.class).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty).getVisibility());
        TestServer.await(() -> unRead.getVisibility() == View.GONE);
    }

    @Test
    public void greetRowOpensGreetList() {
        // No messages are sent here, so a row that appears can only be the greet entry.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView list = messages(home.get());
        settle();

        // greet Ann from her profile
        home.pause();
        ProfileActivity.start(home.get(), ann);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        settle();
        // Tapping greet and settling lets the request reach the server before home resumes.
        profile.findViewById(R.id.button_greet).performClick();
        settle();
        home.resume();

        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        // The greet entry shows a fixed title and the number of members greeted, here one.
        assertEquals("打招呼列表", text(list, 0, R.id.name));
        assertEquals("一共向1个人打过招呼", text(list, 0, R.id.content));
        hold(list, 0);
        assertNull(shadowOf(home.get()).getNextStartedActivity()); // the delete dialog only
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button above closed the delete dialog and kept the row, so this tap still
        // finds it and opens the greet list.
        row(list, 0).performClick();
        Intent greets = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(GreetListActivity.class.getName(), greets.getComponent().getClassName());
        RecyclerView greeted = (RecyclerView) Robolectric.buildActivity(GreetListActivity.class, greets).setup().get()
                .findViewById(R.id.list);
        // Ann, the only member greeted, is the only row.
        TestServer.await(() -> greeted.getAdapter().getItemCount() == 1);
        assertEquals("安安", text(greeted, 0, R.id.name));
    }
}
