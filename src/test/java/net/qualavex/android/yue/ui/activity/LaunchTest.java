/*
 * Robolectric tests of what launching the app shows. Logged out, the launch lands on a preview
 * grid of members. Logged in, it lands on the home screen, where each of five tabs turns the pager
 * to its own fragment. At launch, the app also reports a location that the server then uses for
 * nearby distances. Each test seeds the shared TestServer before launching, and the @After hook
 * clears the stub location and the singletons so one test's login or coordinates never reach the
 * next.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.NearBy;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.fragment.DiscoverFragment;
import net.qualavex.android.yue.ui.fragment.FateFragment;
import net.qualavex.android.yue.ui.fragment.FriendFragment;
import net.qualavex.android.yue.ui.fragment.MsgListFragment;
import net.qualavex.android.yue.ui.fragment.ProfileFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void server() {
        // The call is made only for its side effect, so the server exists before the first test
        // runs.
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        // Only launchReportsLocationForNearby sets these properties; clearing them keeps its
        // coordinates out of later tests.
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
        TestServer.resetSingletons();
    }

    @Test
    public void loggedOutLaunchShowsPreviewWithMembers() {
        TestServer.get().register(TestServer.newMobile(), 1, "小芳");
        TestServer.get().register(TestServer.newMobile(), 2, "小刚");
        // The expected count is read back after both registrations rather than fixed at two,
        // because the shared server may already hold members from other tests.
        int members = ApiClient.userService.getGallery().toBlocking().first().size();

        Activity screen = TestServer.launch();

        assertTrue(screen instanceof PreviewActivity);
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.grid_splash);
        // The grid fills asynchronously, so the test polls until its item count matches the
        // gallery size.
        TestServer.await(() -> grid.getAdapter().getItemCount() == members);
    }

    @Test
    public void loggedInLaunchShowsHomeAndEachTab() {
        TestServer.logIn(2, "小张");

        HomeActivity home = (HomeActivity) TestServer.launch();

        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        Class<?>[] pages = {FateFragment.class, MsgListFragment.class, FriendFragment.class, DiscoverFragment.class, ProfileFragment.class};
        // The order of pages must match the order of the RadioGroup's children: tab i is expected
        // to select pager item i and show pages[i].
        for (int i = 0; i < pages.length; i++) {
            tabs.getChildAt(i).performClick();
            // The condition is already true, so this only gives queued UI work a turn, letting the
            // page change and fragment resume settle before the asserts.
            TestServer.await(() -> true);
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = null;
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                // the pager's page in view (Glide adds fragments of its own)
                if (fragment.isResumed() && fragment.getUserVisibleHint() && fragment.getView() != null
                        && fragment.getView().getParent() == pager) shown = fragment;
            }
            assertNotNull("tab " + i + " shows no fragment", shown);
            assertEquals(pages[i], shown.getClass());
            assertNotNull(shown.getView());
        }
    }

    @Test
    public void launchReportsLocationForNearby() {
        // The stub location source reads these properties when the app launches.
        System.setProperty("stub.location.lat", "23.1291");
        System.setProperty("stub.location.lng", "113.2644");
        long neighbour = TestServer.get().register(TestServer.newMobile(), 2, "小林");
        // The neighbour is about 0.58 km away. The latitude difference of 0.0009° is about 100 m,
        // and the longitude difference of 0.0056° × 111.3 km × cos 23.13° is about 573 m, so the
        // distance is √(0.1² + 0.573²) ≈ 0.58 km.
        TestServer.get().setLocation(neighbour, 23.13, 113.27);
        TestServer.logIn(1, "小雪");

        TestServer.launch();

        TestServer.await(() -> PrefStore.getInstance().getAddress() != null);
        // The tiny delta requires the stored latitude to be exactly the value the stub reported.
        assertEquals(23.1291, PrefStore.getInstance().getAddress().lat, 1e-9);
        // the server measures my distance to the neighbour from the location the app reported
        TestServer.await(() -> distanceTo(neighbour) > 0);
        // The expected value of 600 ± 150 m covers the roughly 580 m computed from the two
        // coordinate pairs.
        assertEquals(600, distanceTo(neighbour), 150);
    }

    /**
     * This returns -1 when the uid is absent from the nearby list, so the await above keeps
     * polling until the neighbour appears with a positive distance.
     */
    private static double distanceTo(long uid) {
        for (NearBy near : ApiClient.userService.nearBy().toBlocking().first()) {
            if (near.user.uid == uid) return near.distanceBetween;
        }
        return -1;
    }
}
