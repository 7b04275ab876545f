/*
 * Robolectric tests that open a moment's detail page from the feed and check it. A test posts and
 * comments through Moments as set-up accounts, taps the newest row in the feed, and builds
 * MomentDetailActivity from the intent the feed started. On the page, item 0 is the moment itself
 * and the comments follow, newest first, loaded ten per page. Liking and commenting are checked
 * both on screen and against the server's counts.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.Moments;
import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.ui.fragment.MomentFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A moment's page, opened from its row in the feed: the moment, its comments, like and comment. */
@RunWith(RobolectricTestRunner.class)
public class MomentDetailActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    /** The newest moment's row tapped in the feed. */
    private static MomentDetailActivity openNewest() {
        MomentFragment feed = Moments.openFeed();
        // Item 0 of the feed list is the header, so the newest moment is at position 1.
        Moments.row(Moments.list(feed), 1).performClick();
        // Robolectric records the started intent without launching anything, so the activity is
        // built by hand from that intent.
        Intent intent = shadowOf(feed.getActivity()).getNextStartedActivity();
        MomentDetailActivity page = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        // The page fills only after its first refresh ends, so callers receive it loaded.
        Moments.await(() -> !page.refreshLayout.isRefreshing());
        return page;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) Moments.row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void pageShowsTheMomentAndItsCommentsTenAtATime() {
        Login friend = TestServer.logIn(2, "老友");
        Login other = TestServer.logIn(1, "小丽");
        // The last login is the account the page acts as: a new comment later shows the name 小美.
        TestServer.logIn(1, "小美");
        TopicShow moment = Moments.post(friend, "有很多评论的动态");
        // Even-numbered comments come from friend and odd ones from other, so 评论12 belongs to 老友.
        for (int i = 1; i <= 12; i++) Moments.comment(i % 2 == 0 ? friend : other, moment, "评论" + i);

        MomentDetailActivity page = openNewest();
        RecyclerView list = page.list;
        Moments.await(() -> list.getAdapter().getItemCount() > 1);

        // the moment, then the newest 10 comments
        assertEquals("有很多评论的动态", text(list, 0, R.id.content));
        assertEquals("12", text(list, 0, R.id.comment));
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        assertEquals("评论12", text(list, 1, R.id.content));
        // Newest first, positions 1 to 10 hold 评论12 down to 评论3.
        assertEquals("评论3", text(list, 10, R.id.content));

        Moments.scrollToEnd(list);
        // Scrolling to the end loads the last two comments, bringing the total to 1 + 12.
        Moments.await(() -> list.getAdapter().getItemCount() == 1 + 12);
        assertEquals("评论1", text(list, 12, R.id.content));
        assertEquals("老友", text(list, 1, R.id.name));
    }

    @Test
    public void likeShowsToastAndTheCountGrows() {
        Login friend = TestServer.logIn(2, "老友");
        TestServer.logIn(1, "小美");
        TopicShow moment = Moments.post(friend, "求点赞的动态");
        MomentDetailActivity page = openNewest();
        TextView zan = (TextView) Moments.row(page.list, 0).findViewById(R.id.zan);
        assertEquals("0", zan.getText().toString());

        zan.performClick();

        Moments.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(page.list, 0, R.id.zan));
        // The like is also checked on the server, not only in the row's text.
        assertEquals(1, Moments.show(moment).likes);
    }

    @Test
    public void commentShowsToastAndTheComment() {
        Login friend = TestServer.logIn(2, "老友");
        TestServer.logIn(1, "小美");
        TopicShow moment = Moments.post(friend, "等评论的动态");
        MomentDetailActivity page = openNewest();
        EditText box = (EditText) page.findViewById(R.id.text);

        box.setText("写得真好");
        // The comment is sent through the keyboard's send action on the text box.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);

        Moments.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())
                && page.list.getAdapter().getItemCount() == 2);
        // A successful send clears the box.
        assertEquals("", box.getText().toString());
        assertEquals("写得真好", text(page.list, 1, R.id.content));
        assertEquals("小美", text(page.list, 1, R.id.name));
        // The comment count on the moment's row is awaited separately, since it can change after
        // the new comment appears.
        Moments.await(() -> "1".equals(text(page.list, 0, R.id.comment)));
        assertEquals(1, Moments.show(moment).comments);
    }
}
