/*
 * Checks under Robolectric that the application sets itself up on start and polls for push
 * messages at a rate tied to whether an activity is in the foreground. The test object subscribes
 * to the app's bus and counts each PushMsg in polls while the main looper's clock is moved forward
 * by set amounts. TestServer is got once before the class's tests and its singletons are reset
 * after each test, so no login carries over.
 */
package net.qualavex.android.yue.app;

import android.app.Activity;

import com.qualavex.hljy.R;
import com.squareup.otto.Subscribe;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.bean.PushMsg;
import net.qualavex.android.yue.net.ApiClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MMLoveAppTest {
    /**
     * Filled only while the test is registered on the bus; its size is the number of polls seen so
     * far.
     */
    final List<PushMsg> polls = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    @Subscribe
    public void onPushMsg(PushMsg msg) {
        polls.add(msg);
    }

    @Test
    public void applicationStartsWhole() {
        // Robolectric builds the manifest's application before the test body runs, so the cast
        // holds and its start-up code has already run.
        MMLoveApp app = (MMLoveApp) RuntimeEnvironment.getApplication();
        assertSame(app, MMLoveApp.instance);
        assertNotNull(app.wxApi);
        assertNotNull(ApiClient.userService);
        assertEquals(app.getResources().getColor(R.color.colorPrimary), app.primaryColor);
        assertEquals("wx_app_id", MMLoveApp.wxAppId);
        // registering with the bus is the last step: a login now reaches the app, which reads the stored one
        Login login = TestServer.logIn(1, "小王");
        assertEquals(login.uid, MMLoveApp.currentUid);
    }

    @Test
    public void pollsForMessagesOnceInForeground() {
        // Registered before the activity is built, so the first poll is counted too.
        BusProvider.getBus().register(this);
        try {
            ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
            // 50 ms after setup one poll has arrived; 60 s more bring exactly the second, so in
            // the foreground a poll comes within about a minute.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            assertEquals(1, polls.size());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
            assertEquals(2, polls.size());
            // in the background the next poll is 30 minutes away
            activity.pause().stop();
            // After stop, 61 s pass with no poll, longer than the foreground gap above; only the
            // 30 further minutes bring the third.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertEquals(2, polls.size());
            shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(30));
            assertEquals(3, polls.size());
        } finally {
            // In finally, so a failed assertion still takes the test object off the bus before
            // later tests.
            BusProvider.getBus().unregister(this);
        }
    }
}
