/*
 * Drives the moments feed fragment through Robolectric against the shared TestServer. Each test
 * logs members in, posts moments through the Moments helper and opens the feed. It then acts on
 * the feed's RecyclerView, location spinner and rows, and checks the adapter, toasts, started
 * intents and the moments as read back from the server. The last logIn in a test is the viewer;
 * earlier logins only author content. Row 0 of the list is a header, so moment rows start at
 * adapter position 1, and singletons are reset after every test so no test relies on another's
 * posts or login.
 */
package net.qualavex.android.yue.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.Moments;
import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.ui.activity.ImagePagerActivity;
import net.qualavex.android.yue.ui.activity.MomentDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The moments feed (Discover → 朋友圈): filters, refresh, load more, like, and what a row opens. */
@RunWith(RobolectricTestRunner.class)
public class MomentFragmentTest {

    /**
     * Runs once for the class, so the shared TestServer is obtained before any test opens a
     * screen.
     */
    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    /**
     * Clears singleton state after each test, so the next test's login and feed start fresh.
     */
    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    /**
     * Reads the text of the content view in the row at the given adapter position; position 0 is
     * the header, so the first moment is at 1.
     */
    private static String content(RecyclerView list, int position) {
        return ((TextView) Moments.row(list, position).findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void feedShowsAllFriendsOrSystemMoments() {
        Login stranger = TestServer.logIn(2, "路人");
        Login friend = TestServer.logIn(2, "老友");
        Login me = TestServer.logIn(1, "小美");
        TestServer.get().makeFriends(me.uid, friend.uid);
        Moments.post(stranger, "路人的一条动态");
        Moments.post(friend, "老友的一条动态");

        MomentFragment feed = Moments.openFeed();
        RecyclerView list = Moments.list(feed);
        AppCompatSpinner filter = (AppCompatSpinner) feed.getView().findViewById(R.id.location);

        // header row, then everyone's moments, newest first
        assertEquals("老友的一条动态", content(list, 1));
        // The stranger's post shows as well, so with the default selection the feed is not limited
        // to friends.
        assertEquals("路人的一条动态", content(list, 2));

        // Selection 1 keeps friends only: a count of 2 is the header plus the friend's single
        // moment, and the stranger's post drops out.
        filter.setSelection(1);
        // Changing the filter reloads the feed, so each check waits until the refresh indicator is
        // off.
        Moments.await(() -> !Moments.refreshing(feed));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("老友的一条动态", content(list, 1));

        // Selection 2 leaves only the header row: neither member's post passes this filter.
        filter.setSelection(2);
        Moments.await(() -> !Moments.refreshing(feed));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshShowsNewMoments() {
        Login friend = TestServer.logIn(2, "老友");
        TestServer.logIn(1, "小美");
        Moments.post(friend, "第一条动态");
        MomentFragment feed = Moments.openFeed();
        RecyclerView list = Moments.list(feed);
        assertEquals("第一条动态", content(list, 1));

        Moments.post(friend, "刚刚发的动态");
        feed.onRefresh(); // what SwipeRefreshLayout calls when the user pulls down

        // Both conditions are needed, since refreshing can stop before the rebound row shows the
        // newest post; the older post then moves down to position 2.
        Moments.await(() -> !Moments.refreshing(feed) && "刚刚发的动态".equals(content(list, 1)));
        assertEquals("第一条动态", content(list, 2));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndStopsAtTheEnd() {
        Login friend = TestServer.logIn(2, "老友");
        Login me = TestServer.logIn(1, "小美");
        TestServer.get().makeFriends(me.uid, friend.uid);
        // Twelve posts against a ten-row page: newest first, the first load holds posts 12 to 3
        // and the next page brings 2 and 1.
        for (int i = 1; i <= 12; i++) Moments.post(friend, "第" + i + "条动态");
        MomentFragment feed = Moments.openFeed();
        RecyclerView list = Moments.list(feed);
        ((AppCompatSpinner) feed.getView().findViewById(R.id.location)).setSelection(1); // 好友
        Moments.await(() -> !Moments.refreshing(feed) && list.getAdapter().getItemCount() > 1);
        // The header plus a full first page of ten rows.
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        // a page that fails can be asked for again
        Moments.failNextPage(list);
        // Requests are counted from here on, after the first page has loaded.
        Moments.recordRequests();

        Moments.scrollToEnd(list);
        // Waits until both remaining posts are appended, giving 1 + 12 rows with the oldest post
        // last.
        Moments.await(() -> list.getAdapter().getItemCount() == 1 + 12);
        assertEquals("第1条动态", content(list, 12));

        // a short page was the last: scrolling to the end again asks for nothing
        Moments.scrollToEnd(list);
        Moments.row(list, 12);
        // An always-true wait gives queued work a turn, so a request the second scroll started
        // would show in the checks below.
        Moments.await(() -> true);
        // Only one list request was counted since recording began, so the second scroll, after the
        // two-row page, sent none.
        assertEquals(1, Moments.count("GET /topic/list"));
        assertEquals(1 + 12, list.getAdapter().getItemCount());
    }

    @Test
    public void likeFromTheRow() {
        Login friend = TestServer.logIn(2, "老友");
        TestServer.logIn(1, "小美");
        TopicShow moment = Moments.post(friend, "求点赞的动态");
        MomentFragment feed = Moments.openFeed();
        // The like counter of the first moment row; a fresh post starts at 0.
        TextView zan = (TextView) Moments.row(Moments.list(feed), 1).findViewById(R.id.zan);
        assertEquals("0", zan.getText().toString());

        zan.performClick();

        Moments.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The count changes in the row and on the server: Moments.show reads the moment back with
        // one like and a like_flag of 1.
        assertEquals("1", zan.getText().toString());
        assertEquals(1, Moments.show(moment).likes);
        assertEquals(1, Moments.show(moment).like_flag);
    }

    @Test
    public void likeStaysWithItsMomentWhenTheRowIsReusedMeanwhile() {
        Login friend = TestServer.logIn(2, "老友");
        TestServer.logIn(1, "小美");
        Moments.post(friend, "先发的动态");
        Moments.post(friend, "后发的动态");
        MomentFragment feed = Moments.openFeed();
        RecyclerView list = Moments.list(feed);
        // The holder is kept so it can be rebound by hand, as RecyclerView does when a row scrolls
        // off and is reused.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        TextView zan = (TextView) holder.itemView.findViewById(R.id.zan);

        zan.performClick();
        list.getAdapter().onBindViewHolder(holder, 2); // scrolled: the row now shows the other moment

        Moments.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reply arrives while the holder shows position 2, whose count stays 0; rebinding to
        // position 1 shows 1, so the result went to the liked moment's data, not into whichever
        // moment the view showed.
        assertEquals("0", zan.getText().toString());
        list.getAdapter().onBindViewHolder(holder, 1);
        assertEquals("1", zan.getText().toString());
    }

    @Test
    public void secondLikeIsNotCountedAgain() {
        Login friend = TestServer.logIn(2, "老友");
        Login me = TestServer.logIn(1, "小美");
        TopicShow liked = Moments.post(friend, "已经赞过的动态");
        TopicShow moment = Moments.post(friend, "又赞一次的动态");
        MomentFragment feed = Moments.openFeed();
        RecyclerView list = Moments.list(feed);
        // Counting starts here, so the two taps below can be checked for sending exactly one like
        // request.
        Moments.recordRequests();

        // a row the user liked already: a second tap sends nothing
        TextView zan = (TextView) Moments.row(list, 1).findViewById(R.id.zan);
        zan.performClick();
        Moments.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        zan.performClick();
        Moments.await(() -> true);
        // With toasts reset, a null latest toast shows the second tap gave no feedback, and the
        // single POST shows it sent nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, Moments.count("POST /topic/like"));
        assertEquals("1", zan.getText().toString());

        // liked elsewhere since the feed loaded: the server refuses and keeps one like
        Moments.like(me, liked);
        // Moments.like above liked this moment through the server as the viewer, behind the feed's
        // back, so this row still shows it unliked.
        TextView staleZan = (TextView) Moments.row(list, 2).findViewById(R.id.zan);
        staleZan.performClick();
        Moments.await(() -> "你已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        // The tap reached the server, which refused it; neither moment's like count moved past 1.
        assertEquals(1, Moments.show(liked).likes);
        assertEquals(1, Moments.show(moment).likes);
    }

    @Test
    public void rowOpensTheMomentsPageAndItsPictures() {
        Login friend = TestServer.logIn(2, "老友");
        TestServer.logIn(1, "小美");
        // Two solid-colour JPEGs of different colours, so the pager's image list can be checked in
        // order.
        TopicShow pictures = Moments.post(friend, "两张照片", Moments.jpeg(0xFFFF0000), Moments.jpeg(0xFF00FF00));
        MomentFragment feed = Moments.openFeed();
        RecyclerView list = Moments.list(feed);

        Moments.row(list, 1).performClick();
        Intent detail = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the moment as a Parcelable under "data", identified by its
        // post_id.
        assertEquals(pictures.post_id, ((TopicShow) detail.getParcelableExtra("data")).post_id);

        // (its video: VideoPlayerActivityTest)
        RecyclerView gallery = (RecyclerView) Moments.row(list, 1).findViewById(R.id.gallery);
        assertEquals(2, gallery.getAdapter().getItemCount());
        // Tapping the second picture opens the pager with all the moment's images in posting order
        // and index 1, and the built pager activity starts on page 1.
        Moments.row(gallery, 1).performClick();
        Intent pager = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertArrayEquals(new String[]{pictures.pictures.get(0).image, pictures.pictures.get(1).image},
                pager.getStringArrayExtra("images"));
        assertEquals(1, pager.getIntExtra("index", -1));
        ImagePagerActivity shown = org.robolectric.Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get();
        assertEquals(1, ((android.support.v4.view.ViewPager) shown.findViewById(R.id.pager)).getCurrentItem());
    }
}
