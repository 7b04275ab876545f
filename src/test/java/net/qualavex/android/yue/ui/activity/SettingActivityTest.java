/*
 * Tests the settings screen reached the way a user gets there: launch, the fifth home tab, then
 * its setting row. Dialogs are answered through press, which checks a button's label and
 * visibility before clicking, so a renamed button fails the test. Logout is followed down both
 * branches, depending on whether TestServer set a password for the member, and the about, password
 * and feedback rows are opened in turn.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qualavex.hljy.R;
import com.umeng.message.PushAgent;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.Login;

import java.util.Collections;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    /** From the start to Home, its profile tab and the setting row there. */
    private static SettingActivity openSetting() {
        HomeActivity home = (HomeActivity) TestServer.launch();
        ((RadioGroup) home.findViewById(R.id.tabs)).getChildAt(4).performClick();
        // Child 4 is the fifth tab. The setting row exists only once that tab's view is built,
        // hence the wait.
        TestServer.await(() -> home.findViewById(R.id.setting) != null);
        home.findViewById(R.id.setting).performClick();
        return TestServer.follow(SettingActivity.class);
    }

    /** Presses a dialog's button by its label, as the user sees it. */
    private static void press(String label, int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button button = dialog.getButton(which);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(label, button.getText().toString());
        button.performClick();
        // Idling the main looper runs the work the click posts before the caller looks at the next
        // state.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void logoutWithPasswordShowsPreview() throws Exception {
        String mobile = TestServer.newMobile();
        Login login = TestServer.logIn(mobile, 2, "小周");
        TestServer.setPassword(mobile, "secret123");
        SettingActivity setting = openSetting();
        // While the member is logged in, the push alias is their uid; the logout below must clear
        // it.
        assertEquals(String.valueOf(login.uid), PushAgent.getInstance(setting).getAlias());

        setting.findViewById(R.id.logout).performClick();
        press("确定", DialogInterface.BUTTON_POSITIVE);

        TestServer.await(setting::isFinishing);
        assertNull(PrefStore.getInstance().getAccount());
        assertNull(PushAgent.getInstance(setting).getAlias());
        // Peeking leaves the intent in place for follow below. The masked flags check that logout
        // starts the next screen in a new, cleared task, ignoring any other flags.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, next.getFlags() & flags);
        TestServer.follow(PreviewActivity.class);
    }

    @Test
    public void logoutWithoutPasswordLeadsToReset() {
        TestServer.logIn(1, "小吴");
        SettingActivity setting = openSetting();

        setting.findViewById(R.id.logout).performClick();
        press("确定", DialogInterface.BUTTON_POSITIVE);
        // The password notice appears only after the first dialog closes, so the test waits for a
        // showing dialog whose message starts with that notice.
        TestServer.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().startsWith("你还没有设置密码"));
        press("确定", DialogInterface.BUTTON_POSITIVE);

        TestServer.follow(ForgotPwdActivity.class);
        // The account is kept: without a password, the member is sent to set one instead of being
        // logged out.
        assertNotNull(PrefStore.getInstance().getAccount());
    }

    @Test
    public void otherRowsOpenTheirScreens() {
        TestServer.logIn(2, "小郑");
        SettingActivity setting = openSetting();

        setting.findViewById(R.id.about_us).performClick();
        AboutUsActivity about = TestServer.follow(AboutUsActivity.class);
        // The about screen shows the app's version string.
        assertEquals("V 4.2.1", ((TextView) about.findViewById(R.id.version)).getText().toString());

        setting.findViewById(R.id.modify_pwd).performClick();
        // Settings is still open behind the about screen, so its password row can be tapped next.
        TestServer.follow(ForgotPwdActivity.class);
    }

    @Test
    public void feedbackIsStoredForTheMember() {
        Login login = TestServer.logIn(1, "小冯");
        SettingActivity setting = openSetting();

        setting.findViewById(R.id.feedback).performClick();
        FeedBackActivity feedback = TestServer.follow(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.text)).setText("很好用");
        feedback.findViewById(R.id.submit).performClick();
        TestServer.await(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The server keeps feedback per uid, and exactly one entry holding the typed text is
        // expected.
        assertEquals(Collections.singletonList("很好用"), TestServer.get().feedbackOf(login.uid));
    }
}
