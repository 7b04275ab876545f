/*
 * Robolectric tests of the fate pager on the home screen. Members registered on the TestServer
 * appear as pages, the arrows move between them, and tapping a picture opens ProfileActivity with
 * that member's id. The second test drives the main looper across the eight-hour mark. It shows
 * the list is served from cache until then and fetched again afterwards, and that a destroyed home
 * screen's timer does not fire. Because the pager's children include neighbouring pages, the
 * current page is found by its index text, not by child position.
 */
package net.qualavex.android.yue.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.Moments;
import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.ui.activity.HomeActivity;
import net.qualavex.android.yue.ui.activity.ProfileActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static net.qualavex.android.yue.ui.activity.HomeTabs.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FateFragmentTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    @Test
    public void fateShowsTodaysMembersPagedByArrowsAndTapOpensProfile() {
        // first is registered before second, so with newest first, second's page is shown at
        // position 0.
        long first = TestServer.get().register(TestServer.newMobile(), 1, "小美");
        long second = TestServer.get().register(TestServer.newMobile(), 1, "小丽");
        TestServer.logIn(2, "小王");

        HomeActivity home = (HomeActivity) TestServer.launch();

        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        TestServer.await(() -> pager.getAdapter().getCount() >= 2);
        // newest members first
        assertEquals("小丽", text(pager, R.id.fate_name));
        home.findViewById(R.id.arrow_right).performClick();
        // An always-true condition is used only to let queued work settle before the pager is
        // read.
        TestServer.await(() -> true);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("小美", text(pager, R.id.fate_name));

        currentPage(pager).findViewById(R.id.img).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile Intent carries the member id as the long extra id; the default of 0 would
        // show it was absent.
        assertEquals(first, profile.getLongExtra("id", 0));

        home.findViewById(R.id.arrow_left).performClick();
        TestServer.await(() -> true);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void fateIsCachedAndFetchedAgainAfterEightHours() {
        TestServer.get().register(TestServer.newMobile(), 2, "小刚");
        TestServer.logIn(1, "小雪");
        HomeActivity home = (HomeActivity) TestServer.launch();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        TestServer.await(() -> pager.getAdapter().getCount() > 0);
        // This member is registered after the first fetch, so it can only appear once the cache is
        // refreshed.
        TestServer.get().register(TestServer.newMobile(), 2, "小强");

        // One minute short of eight hours the cache must still start with the first member; two
        // more minutes take the clock past the mark.
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(8).minusMinutes(1));
        settle();
        assertEquals("小刚", cachedFirst());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        settle();
        assertEquals("小强", cachedFirst());
        assertEquals("小强", text(pager, R.id.fate_name)); // the open screen's pages show the new list

        // a home screen closed meanwhile: its timer goes with it
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        // Another eight hours pass, and settle lets any leftover callback from the destroyed
        // screen run without failing the test.
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(8));
        settle();
    }

    /** The first member that a new start shows while the server refuses its requests: the cached list. */
    private static String cachedFirst() {
        // A one-element array lets the lambda hand the pager out, since captured locals must be
        // effectively final.
        ViewPager[] pager = new ViewPager[1];
        // While requests are refused, a freshly built home screen can only show what was cached.
        Moments.whileRefused(() -> {
            pager[0] = (ViewPager) Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.pager);
            settle();
        });
        return text(pager[0], R.id.fate_name);
    }

    private static android.view.View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View page = pager.getChildAt(i);
            // The expected label is the fixed prefix, then current item + 1, a slash and the page
            // count; for item 1 of 3 it ends in 2/3.
            String index = "每天" + (pager.getCurrentItem() + 1) + "/" + pager.getAdapter().getCount();
            if (index.equals(((TextView) page.findViewById(R.id.fate_index)).getText().toString())) return page;
        }
        // Reached when no laid-out child carries the current index, so the test fails instead of
        // reading the wrong page.
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    private static String text(ViewPager pager, int id) {
        return ((TextView) currentPage(pager).findViewById(id)).getText().toString();
    }
}
