/*
 * Robolectric test of the discover tab in HomeActivity. It posts a moment so that one entry is
 * new, then checks the four entries, their new-dots and the tab's dot. It also checks that each
 * entry starts a SimpleFragmentActivity hosting the matching fragment. Finally it advances the
 * main looper and waits for the dots to clear once the new entry has been opened.
 */
package net.qualavex.android.yue.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.activity.HomeActivity;
import net.qualavex.android.yue.ui.activity.SimpleFragmentActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static net.qualavex.android.yue.ui.activity.HomeTabs.list;
import static net.qualavex.android.yue.ui.activity.HomeTabs.row;
import static net.qualavex.android.yue.ui.activity.HomeTabs.tabDot;
import static net.qualavex.android.yue.ui.activity.HomeTabs.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    @Test
    public void discoverShowsEntriesWithNewDotsAndEachOpensItsScreen() {
        TestServer.logIn(1, "小雪");
        // a new moment makes the moments entry new
        ApiClient.retrofit.create(TopicService.class).friend(4, "周末去爬山", 0, "", 0, 0, 0, 1).toBlocking().first();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // 3 is the discover tab's index among the home tabs.
        RecyclerView list = list(home, 3, DiscoverFragment.class);

        TestServer.await(() -> list.getAdapter().getItemCount() == 4);
        String[] titles = {"全民秀", "征婚交友", "附近的人", "朋友圈"};
        // Parallel to titles: entry i must open a screen hosting screens[i].
        Class<?>[] screens = {ShowFrameFragment.class, BlindDateFragment.class, NearByFragment.class, MomentFragment.class};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(list, i, R.id.title));
            // Only the entry at index 3 is new; the other rows keep their dot INVISIBLE, not GONE.
            assertEquals(i == 3 ? View.VISIBLE : View.INVISIBLE, row(list, i).findViewById(R.id.dot).getVisibility());
        }
        View homeDot = tabDot(home, 3);
        assertEquals(View.VISIBLE, homeDot.getVisibility());

        for (int i = 0; i < titles.length; i++) {
            row(list, i).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(SimpleFragmentActivity.class.getName(), intent.getComponent().getClassName());
            // Each started Intent is built into a real activity so the fragment it hosts can be
            // checked by its class.
            SimpleFragmentActivity screen = Robolectric.buildActivity(SimpleFragmentActivity.class, intent).setup().get();
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.content);
            assertEquals(screens[i], shown.getClass());
        }

        // the opened entry is seen: its dot and the tab's dot go
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.await(() -> homeDot.getVisibility() == View.INVISIBLE);
        // Row 3's dot is read only after the tab dot has cleared, so no separate wait is needed
        // for it.
        assertEquals(View.INVISIBLE, row(list, 3).findViewById(R.id.dot).getVisibility());
    }
}
