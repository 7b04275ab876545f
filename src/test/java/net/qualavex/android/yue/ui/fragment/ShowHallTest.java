/*
 * Robolectric tests of the show hall and a show's detail screen, each opened in
 * SimpleFragmentActivity against the shared test server and driven as a user would. Each test
 * first seeds members, shows, flowers and gold through Topics and TestServer, then opens the
 * screen. It waits with TestServer.await for replies to reach the views before asserting. Opening
 * the hall raises the daily free-flower dialog, which is read or dismissed before the tabs are
 * used. tabList, openHall and page find the child fragments that hold the lists, and
 * TestServer.resetSingletons runs after every test so one test's logins and state do not reach the
 * next.
 */
package net.qualavex.android.yue.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.Topics;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.buygold.BuyGoldActivity;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.activity.SimpleFragmentActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowHallTest {

    @BeforeClass
    public static void server() {
        // Obtained once before any test, so every test of the class talks to the same server.
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        // Runs after each test, so state held by singletons in one test does not carry into the
        // next.
        TestServer.resetSingletons();
    }

    /** The screen DiscoverHolder opens for a cid, with the fragment it hosts. */
    static SimpleFragmentActivity open(Class<? extends Fragment> fragment) {
        // The fragment class travels in the "fragment" extra; setup() takes the activity through
        // create, start and resume, so the fragment's views exist when this returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleFragmentActivity.class)
                .putExtra("fragment", fragment);
        return Robolectric.buildActivity(SimpleFragmentActivity.class, intent).setup().get();
    }

    private static RecyclerView tabList(ShowFrameFragment hall, int tab) {
        // Searches the hall's child fragments for the ShowFragment whose position equals the tab
        // index; a tab whose page has not been added fails the test instead of giving null.
        for (Fragment page : hall.getChildFragmentManager().getFragments()) {
            if (page instanceof ShowFragment && ((ShowFragment) page).position == tab) {
                return ((ShowFragment) page).list;
            }
        }
        throw new AssertionError("no page " + tab);
    }

    private static List<TopicShow> served(int city, String type) {
        // Fetches the same list the app loads and blocks for the first emission, so the test can
        // compare the screen with what the server holds; city 0 gives the whole list used as all.
        return ApiClient.retrofit.create(TopicService.class).list(city, 0, 100, 1, type).toBlocking().first();
    }

    @Test
    public void showHallByCityAndSortWithLoadMoreAndDailyFlowers() {
        // Thirteen shows, one more than a page of 12, so the newer tab needs a second page;
        // members 0 and 1 are in 青海省 and the rest in 广东省, which the province check at the end
        // relies on.
        long[] shows = new long[13];
        for (int i = 0; i < shows.length; i++) {
            Topics.member(1, "秀" + i, i < 2 ? "青海省" : "广东省");
            // Show 12 is posted last, so it heads the newer tab.
            shows[i] = i == 12 ? Topics.postShow("我的第12个秀", 1) : Topics.postShow("我的第" + i + "个秀");
        }
        Login giver = TestServer.logIn(2, "送花人");
        // 30 flowers put show 3 at the top of the flowers tab.
        Topics.giveFlowers(giver.uid, shows[3], 30);
        Login me = TestServer.logIn(2, "看秀的");
        Topics.buyVip(me.uid);
        // Counted before the screen opens; with only these 13 shows all is 13, so after scrolling
        // the list should hold min(13, 24) = 13 rows.
        int all = served(0, "newer").size();

        SimpleFragmentActivity screen = open(ShowFrameFragment.class);
        ShowFrameFragment hall = (ShowFrameFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);

        // the day's free flowers
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog gift = ShadowDialog.getLatestDialog();
        // The message comes from the daily claim, which grants DAILY_FLOWERS = 10 in
        // PayApi.receive.
        assertEquals("恭喜获得10朵鲜花", ((TextView) gift.findViewById(android.R.id.message)).getText().toString());
        gift.dismiss();

        // newest first, 12 a page, the rest when scrolled to the end
        RecyclerView newer = tabList(hall, 0);
        // The first page holds 12 of the 13 shows.
        TestServer.await(() -> newer.getAdapter().getItemCount() == 12);
        // Waits until the first row's text is bound, since the item count can change before the
        // rows are laid out.
        TestServer.await(() -> ((TextView) newer.getChildAt(0).findViewById(R.id.content)).length() > 0);
        assertEquals("我的第12个秀", ((TextView) newer.getChildAt(0).findViewById(R.id.content)).getText().toString());
        // a row of three pictures bound again to the show of one keeps none of the other two
        RecyclerView.Adapter adapter = newer.getAdapter();
        // A fresh holder bound to position 1 and then to position 0 imitates a recycled row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(newer, 0);
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 0);
        assertNull(((ImageView) holder.itemView.findViewById(R.id.img2)).getDrawable());
        assertNull(((ImageView) holder.itemView.findViewById(R.id.img3)).getDrawable());
        // Scrolling to the last of the 12 rows asks for the next page.
        newer.scrollToPosition(11);
        TestServer.await(() -> newer.getAdapter().getItemCount() == Math.min(all, 24));

        // by flowers: the show with 30 flowers leads
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        // Fetched after select(), so the flowers page has been added.
        RecyclerView flowers = tabList(hall, 1);
        // Waits until the top row shows 30 flowers, meaning the list sorted by flowers has
        // arrived.
        TestServer.await(() -> flowers.getChildCount() > 0
                && ((TextView) flowers.getChildAt(0).findViewById(R.id.flower_count)).getText().toString().equals("30"));
        assertEquals("我的第3个秀", ((TextView) flowers.getChildAt(0).findViewById(R.id.content)).getText().toString());

        // by province (a VIP may choose one): only the shows of members there
        AppCompatSpinner location = (AppCompatSpinner) screen.findViewById(R.id.location);
        // Changing the province reloads the newer tab; the title reading 青海省 confirms which entry
        // index 31 picked.
        location.setSelection(31);
        TestServer.await(() -> "青海省".equals(((TextView) screen.findViewById(R.id.title)).getText().toString()));
        // The server's count for that province is the expected row count: at least the two 青海省
        // members' shows, and fewer than all.
        int there = served(31, "newer").size();
        TestServer.await(() -> newer.getAdapter().getItemCount() == there);
        assertTrue(there >= 2 && there < all);
    }

    /** Opens the hall as the user does, claims the day's flowers, and answers the newer tab. */
    private static RecyclerView openHall(SimpleFragmentActivity screen) {
        // Waits for the daily-flower dialog and closes it; the first test checks its text.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        ShowFrameFragment hall = (ShowFrameFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        return tabList(hall, 0);
    }

    /**
     * Same search as tabList, but by fragment type, returning the first child of that class.
     */
    private static <T extends Fragment> T page(Fragment parent, Class<T> type) {
        for (Fragment page : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void showPageGivesAFlowerAndListsItsSenders() {
        Topics.member(1, "小美", "广东省");
        long show = Topics.postShow("今天的我美不美");
        Login giver = TestServer.logIn(2, "老王");
        // 老王 gives 2, so the page shows 2 before the viewer gives any.
        Topics.giveFlowers(giver.uid, show, 2);
        // 阿强 is the viewer; opening the hall claims its 10 free flowers, which the give button's
        // label then shows.
        TestServer.logIn(2, "阿强");
        SimpleFragmentActivity hall = open(ShowFrameFragment.class);
        RecyclerView newer = openHall(hall);
        TestServer.await(() -> newer.getChildCount() > 0 && ((TextView) newer.getChildAt(0).findViewById(R.id.content))
                .getText().toString().equals("今天的我美不美"));

        // Robolectric records the started intent rather than launching it, so the detail screen is
        // built by hand from that intent.
        newer.getChildAt(0).performClick();
        Intent next = shadowOf(hall).getNextStartedActivity();
        SimpleFragmentActivity screen = Robolectric.buildActivity(SimpleFragmentActivity.class, next).setup().get();
        ShowDetailsFragment details = (ShowDetailsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        ShowDetailsFragment1 content = page(details, ShowDetailsFragment1.class);
        // 10 free flowers from the claim made in openHall.
        TestServer.await(() -> content.text.getText().toString().equals("送鲜花(10朵鲜花)"));
        assertEquals("今天的我美不美", content.titleView.getText().toString());
        assertEquals("2", content.flowerCountView.getText().toString());
        assertEquals(3, content.list.getAdapter().getCount() - content.list.getHeaderViewsCount());

        // Costs one free flower: giveFlower takes min(10, 1) = 1 from the free ones and no gold,
        // so the label drops to 9 and the show's total goes from 2 + 1 to 3.
        screen.findViewById(R.id.give_flower).performClick();
        TestServer.await(() -> content.flowerCountView.getText().toString().equals("3"));
        assertEquals("送鲜花(9朵鲜花)", content.text.getText().toString());

        // the senders tab, pulled to refresh
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        FlowerSenderFragment senders = page(details, FlowerSenderFragment.class);
        // Called directly, as a pull gesture would call it.
        senders.onRefresh();
        // Two senders: 老王 with 2 flowers and 阿强 with the one just given.
        TestServer.await(() -> senders.list.getChildCount() == 2);
        assertEquals("老王", ((TextView) senders.list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("2朵鲜花", ((TextView) senders.list.getChildAt(0).findViewById(R.id.sub_title)).getText().toString());
        assertEquals("阿强", ((TextView) senders.list.getChildAt(1).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aFlowerCostsAFreeFlowerOrTwentyGoldElseBuyGold() {
        Topics.member(1, "小丽", "广东省");
        long show = Topics.postShow("来给我送花吧");
        Login me = TestServer.logIn(2, "阿明");
        // Exactly FLOWER_GOLD, the price of one flower when no free ones are left.
        TestServer.get().credit(me.uid, 20);
        TopicShow topic = null;
        // The show is taken from the served list, so the Parcelable passed as "data" matches what
        // the hall would pass.
        for (TopicShow t : served(0, "newer")) {
            if (t.post_id == show) topic = t;
        }
        Bundle args = new Bundle();
        args.putParcelable("data", topic);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleFragmentActivity.class)
                .putExtra("fragment", ShowDetailsFragment.class).putExtras(args);
        // Opened straight to the details, without the hall, so the day's flowers are never claimed
        // and the label shows the gold price.
        SimpleFragmentActivity screen = Robolectric.buildActivity(SimpleFragmentActivity.class, intent).setup().get();
        ShowDetailsFragment1 content = page((Fragment) screen.getSupportFragmentManager().findFragmentById(R.id.content),
                ShowDetailsFragment1.class);
        TestServer.await(() -> content.text.getText().toString().equals("送鲜花(20金币)"));

        // no free flower: 20 gold pays for one
        screen.findViewById(R.id.give_flower).performClick();
        // giveFlower: free = min(0, 1) = 0, cost = 1 × 20 = 20, and gold goes from 20 to 0.
        TestServer.await(() -> content.text.getText().toString().equals("送鲜花(0金币)"));
        assertEquals("1", content.flowerCountView.getText().toString());
        // Paying with gold does not open the buy-gold screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // neither: buy gold first, nothing is sent
        screen.findViewById(R.id.give_flower).performClick();
        // With 0 gold and no free flowers, the click opens BuyGoldActivity; the server would
        // answer 506 for such a request, since 20 > 0.
        assertEquals(BuyGoldActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        TestServer.await(() -> true);
        // Still 1: the second click added no flower.
        assertEquals("1", content.flowerCountView.getText().toString());
    }
}
