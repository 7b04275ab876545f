/*
 * Robolectric tests of the blind-date list and its detail screen. Topics seeds members and their
 * posts on the TestServer, and HomeTabs.blindDates opens the list screen. The helpers below read
 * rows, open the first row's detail from the Intent that was started, and wait until that detail
 * has loaded. One test covers paging in twelves, filtering by province, and the contacts a VIP
 * sees. The other covers the hidden contacts of a non-VIP, and how a tap on them leads to a
 * different screen depending on the gold balance.
 */
package net.qualavex.android.yue.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qualavex.hljy.R;

import java.time.LocalDate;
import java.time.Period;
import java.util.List;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.Topics;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.buygold.BuyGoldActivity;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.activity.BlindDateDetailActivity;
import net.qualavex.android.yue.ui.activity.HomeTabs;
import net.qualavex.android.yue.ui.activity.SimpleFragmentActivity;
import net.qualavex.android.yue.ui.activity.VipActivity;
import net.qualavex.android.yue.ui.widget.ItemEditor;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlindDateTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    /**
     * Fetches the list straight from TopicService, so expected counts come from the server and are
     * not hard-coded; province 0 serves as the unfiltered count.
     */
    private static List<TopicShow> served(int province) {
        return ApiClient.retrofit.create(TopicService.class).list(province, 0, 100, 2, null).toBlocking().first();
    }

    /**
     * Looks up a laid-out child, so row is a position among the visible children, not an adapter
     * position.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Opens the first row's detail as a tap does. */
    private static ActivityController<BlindDateDetailActivity> openFirst(SimpleFragmentActivity screen, RecyclerView list) {
        list.getChildAt(0).performClick();
        // In Robolectric the tap only records the Intent, so the detail activity is built from
        // that Intent here.
        Intent next = shadowOf(screen).getNextStartedActivity();
        ActivityController<BlindDateDetailActivity> detail = Robolectric.buildActivity(BlindDateDetailActivity.class, next).setup();
        loaded(detail.get());
        return detail;
    }

    private static void loaded(BlindDateDetailActivity detail) {
        // The detail counts as loaded once its list is visible and the refresh spinner has
        // stopped, so later reads see server data.
        TestServer.await(() -> detail.findViewById(R.id.list).isShown()
                && !((SwipeRefreshLayout) detail.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    private static CharSequence hint(BlindDateDetailActivity detail, int row) {
        // Detail rows show their values as the hint of ItemEditor's valueView, so the hint is what
        // the tests compare.
        return ((ItemEditor) detail.findViewById(row)).valueView.getHint().toString();
    }

    @Test
    public void blindDatesByProvinceWithLoadMoreAndAVipSeesTheContacts() {
        // Thirteen posts alternate between two member slots. The first two are filed in one
        // province and the rest in another, so a province filter must return a strict subset.
        for (int i = 0; i < 13; i++) {
            Topics.member(i % 2 + 1, "征婚" + i, i < 2 ? "青海省" : "广东省");
            Topics.postForm("真心找一个对象" + i, "1390000" + (1000 + i), "1995年5月20日");
        }
        Login me = TestServer.logIn(2, "想结婚");
        Topics.buyVip(me.uid);
        int all = served(0).size();

        SimpleFragmentActivity screen = HomeTabs.blindDates();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list);
        // The first page holds 12 of the 13 posts, newest first, so row 0 shows post 12, the last
        // one posted.
        TestServer.await(() -> list.getAdapter().getItemCount() == 12 && list.getChildCount() > 0);
        assertEquals("真心找一个对象12", text(list, 0, R.id.content));
        assertEquals("170cm", text(list, 0, R.id.height));
        // The expected age is worked out from today's date, so the assertion holds on whatever day
        // the test runs.
        assertEquals(Period.between(LocalDate.of(1995, 5, 20), LocalDate.now()).getYears() + "岁", text(list, 0, R.id.age));
        list.scrollToPosition(11);
        // Scrolling to the last row triggers loading more; the count grows to all posts, capped at
        // two pages: min(all, 24).
        TestServer.await(() -> list.getAdapter().getItemCount() == Math.min(all, 24));

        // a VIP chooses a province
        ((AppCompatSpinner) screen.findViewById(R.id.location)).setSelection(31);
        // Spinner index 31 is the province the first two posts were filed under, as the title
        // check below confirms.
        int there = served(31).size();
        TestServer.await(() -> list.getAdapter().getItemCount() == there
                && text(list, 0, R.id.content).equals("真心找一个对象1"));
        assertEquals("青海省", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // The result must hold at least the two seeded posts and be smaller than the whole list,
        // so the filter really narrowed it.
        assertTrue(there >= 2 && there < all);

        // the row's detail: pictures and every row, the contacts shown to a VIP
        BlindDateDetailActivity detail = openFirst(screen, list).get();
        assertEquals("真心找一个对象1", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals(3, ((android.widget.ListView) detail.findViewById(R.id.list)).getAdapter().getCount() - 2);
        // Post 1 was given the number 1390000 followed by 1000 + 1, so a VIP sees 13900001001
        // unmasked, and the wechat row shows it with a wx prefix.
        assertEquals("13900001001", hint(detail, R.id.phone));
        assertEquals("wx13900001001", hint(detail, R.id.wechat));
        assertEquals("本科", hint(detail, R.id.edu));
    }

    @Test
    public void contactsAreForVipOnly() {
        Topics.member(1, "小红", "广东省");
        // Born 30 years ago plus one day, the member is still 29 today, which checks that age
        // counts only completed years.
        LocalDate birth = LocalDate.now().minusYears(30).plusDays(1); // turns 30 after today
        Topics.postForm("找个靠谱的人", "13911112222", birth.getYear() + "年" + birth.getMonthValue() + "月" + birth.getDayOfMonth() + "日");
        Login me = TestServer.logIn(2, "小黑");
        SimpleFragmentActivity screen = HomeTabs.blindDates();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list);
        TestServer.await(() -> list.getChildCount() > 0 && text(list, 0, R.id.content).equals("找个靠谱的人"));
        assertEquals("29岁", text(list, 0, R.id.age));
        ActivityController<BlindDateDetailActivity> page = openFirst(screen, list);
        BlindDateDetailActivity detail = page.get();
        assertEquals("29", hint(detail, R.id.age));

        // A non-VIP viewer gets a placeholder hint in the contact rows, while other rows such as
        // height show their real values.
        assertEquals("VIP会员可见", hint(detail, R.id.phone));
        assertEquals("VIP会员可见", hint(detail, R.id.qq));
        assertEquals("170cm", hint(detail, R.id.height));
        // under 500 gold a tap asks for gold, from 500 for VIP
        detail.findViewById(R.id.phone).performClick();
        // With no gold credited, tapping a contact row goes to BuyGoldActivity.
        assertEquals(BuyGoldActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        TestServer.get().credit(me.uid, 500);
        page.pause().resume(); // back from buying gold
        // The test waits for the detail to finish loading again after resume, so the next tap acts
        // on the 500-gold balance and leads to VipActivity.
        loaded(detail);
        detail.findViewById(R.id.wechat).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
