/*
 * Follows a greet from sending to its list. A member greets another from their profile, and the
 * messages tab then shows a summary row. That row opens GreetListActivity, whose single entry
 * opens the greeted member's profile. openProfile, viewWithText and signIn are borrowed from other
 * tests. messages finds the list inside whichever MsgListFragment has a view.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.ui.fragment.MsgListFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static net.qualavex.android.yue.ui.activity.ProfileActivityTest.openProfile;
import static net.qualavex.android.yue.ui.activity.ProfileActivityTest.viewWithText;
import static net.qualavex.android.yue.ui.fragment.ProfileFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GreetListActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        // ButterKnife's debounced clicks are enabled again by a posted runnable
        TestServer.await(() -> true);
        TestServer.resetSingletons();
    }

    @Test
    public void greetListShowsMyGreetsAndOpensTheirProfile() {
        long other = TestServer.get().register(TestServer.newMobile(), 2, "小刚");
        signIn(1, "小美");
        openProfile(other).findViewById(R.id.button_greet).performClick();
        // The greet is sent in the background. Waiting for its success toast makes sure the server
        // has it before the messages tab loads.
        TestServer.await(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));

        // the messages tab has the greet row, which opens the greet list
        HomeActivity home = (HomeActivity) TestServer.launch();
        ((RadioGroup) home.findViewById(R.id.tabs)).getChildAt(1).performClick();
        // Right after the tab tap the fragment may still have no view, so messages can return
        // null. Both checks sit inside the wait so they are retried together.
        TestServer.await(() -> messages(home) != null && viewWithText(messages(home), "打招呼列表") != null);
        // Position 0 is the greet summary row, and its content line counts the people greeted,
        // which is one here.
        RecyclerView.ViewHolder row = messages(home).findViewHolderForAdapterPosition(0);
        assertEquals("一共向1个人打过招呼", ((TextView) row.itemView.findViewById(R.id.content)).getText().toString());
        row.itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        GreetListActivity greets = Robolectric.buildActivity(GreetListActivity.class, intent).setup().get();

        assertEquals("打招呼列表", greets.getSupportActionBar().getTitle().toString());
        // The greet list loads on its own fetch, so the test waits for the adapter's single item
        // before looking at rows.
        TestServer.await(() -> greets.list.getAdapter().getItemCount() == 1);
        assertNotNull(viewWithText(greets.list, "小刚"));
        greets.list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(greets).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the greeted member's uid under the id extra. The 0 default is
        // returned only if that extra is absent.
        assertEquals(other, profile.getLongExtra("id", 0));
    }

    /**
     * Scans every fragment rather than looking one up by tag or index, and skips fragments without
     * a view. Answers null while the messages page isn't shown yet.
     */
    private static RecyclerView messages(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MsgListFragment && fragment.getView() != null) {
                return (RecyclerView) fragment.getView().findViewById(R.id.list);
            }
        }
        return null;
    }
}
