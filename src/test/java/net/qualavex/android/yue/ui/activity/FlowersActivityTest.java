/*
 * Runs the flowers screen for a logged-in member and waits for its list to fill. It checks the
 * count line and the label of the third row, then checks that tapping that row starts
 * BuyGoldActivity. The test server is touched once before the class, and its singletons are reset
 * after each test so runs don't share a login.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.buygold.BuyGoldActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlowersActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    @Test
    public void flowersShowMyCountAndRowsLeadToBuyGold() {
        TestServer.logIn(1, "小吴");

        FlowersActivity flowers = Robolectric.buildActivity(FlowersActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) flowers.findViewById(R.id.gallery);
        // The rows come from a background fetch, so without this wait the assertions below would
        // read an empty list. Three children is the full list, with the buy-gold row at index 2.
        TestServer.await(() -> rows.getChildCount() == 3);
        assertEquals("0朵鲜花 (20金币=1鲜花)", ((TextView) flowers.findViewById(R.id.state)).getText().toString());
        assertEquals("购买金币", ((TextView) rows.getChildAt(2).findViewById(R.id.name)).getText().toString());

        rows.getChildAt(2).performClick();

        assertEquals(BuyGoldActivity.class.getName(), shadowOf(flowers).getNextStartedActivity().getComponent().getClassName());
    }
}
