/*
 * Robolectric tests of password login. A test starts from the logged-out preview, taps its login
 * button, fills in the phone and password fields and submits. Success shows as the login screen
 * finishing, the account being stored in PrefStore and HomeActivity being the next screen. A wrong
 * password shows a toast, leaves the account null and keeps the screen open.
 */
package net.qualavex.android.yue.ui.activity;

import android.widget.EditText;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.app.PrefStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    /**
     * This drives the UI path from preview to LoginActivity and taps login, returning at once;
     * callers await the outcome themselves. The password goes into the view with id reset_pwd.
     */
    private static LoginActivity logIn(String mobile, String password) {
        PreviewActivity preview = (PreviewActivity) TestServer.launch();
        preview.findViewById(R.id.login).performClick();
        LoginActivity login = TestServer.follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_num)).setText(mobile);
        ((EditText) login.findViewById(R.id.reset_pwd)).setText(password);
        assertTrue(login.findViewById(R.id.login).isEnabled());
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void loginWithPasswordOpensHome() throws Exception {
        String mobile = TestServer.newMobile();
        long uid = TestServer.get().register(mobile, 2, "小王");
        // The password is set apart from registration, so the login has a known credential to
        // match or miss.
        TestServer.setPassword(mobile, "secret123");

        LoginActivity login = logIn(mobile, "secret123");

        // The request is asynchronous, so the test waits for the screen to finish before reading
        // the stored account.
        TestServer.await(login::isFinishing);
        assertEquals(uid, PrefStore.getInstance().getAccount().uid);
        TestServer.follow(HomeActivity.class);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        String mobile = TestServer.newMobile();
        TestServer.get().register(mobile, 2, "小李");
        TestServer.setPassword(mobile, "secret123");

        LoginActivity login = logIn(mobile, "secret456");

        // A refused login is detected by its toast; afterwards no account is stored and the screen
        // stays open.
        TestServer.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(PrefStore.getInstance().getAccount());
        assertFalse(login.isFinishing());
    }
}
