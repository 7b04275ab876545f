/*
 * Drives the splash screen's member grid against the shared TestServer: one member is registered,
 * the app is launched, and a tap on a grid cell opens the member card, which a tap on the card
 * then hides again. The test waits for the grid to fill because members reach it from the server
 * only after launch.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test so the class's TestServer instance is in place, while reset
        // clears the app's singletons after each test so no state carries over.
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    @Test
    public void tapOnMemberShowsCardAndTapOnCardClosesIt() {
        TestServer.get().register(TestServer.newMobile(), 1, "小美");
        PreviewActivity preview = (PreviewActivity) TestServer.launch();
        RecyclerView grid = (RecyclerView) preview.findViewById(R.id.grid_splash);
        // The grid has no children until the member list has loaded, so reading a cell before this
        // wait would fail.
        TestServer.await(() -> grid.getChildCount() > 0);
        View cardFrame = preview.findViewById(R.id.card_frame);
        // The card starts hidden, so the VISIBLE check after the tap proves the tap is what showed
        // it.
        assertEquals(View.INVISIBLE, cardFrame.getVisibility());

        // the newest member comes first
        grid.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, cardFrame.getVisibility());
        assertEquals("小美", ((TextView) preview.findViewById(R.id.name)).getText().toString());

        cardFrame.performClick();
        // Hiding is checked only after a second of main-looper time has passed, so that work the
        // tap schedules for later has already run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, cardFrame.getVisibility());
    }
}
