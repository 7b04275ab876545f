/*
 * Drives the password-reset screen from end to end. fill reaches it through Preview's link,
 * requests an SMS code, reads that code back from the test server and types it along with the two
 * passwords. One test submits, then logs in through ApiClient with the new password encrypted by
 * AesCipher, which proves the server stored it. The other test shows that mismatched passwords
 * keep the submit button disabled.
 */
package net.qualavex.android.yue.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.util.AesCipher;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgotPwdActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    /** From Preview's link to the reset screen, with the code fetched and the new password typed twice. */
    private static ForgotPwdActivity fill(String mobile, String password, String again) {
        PreviewActivity preview = (PreviewActivity) TestServer.launch();
        preview.findViewById(R.id.find_pwd).performClick();
        ForgotPwdActivity forgot = TestServer.follow(ForgotPwdActivity.class);
        assertEquals("找回密码", ((TextView) forgot.findViewById(R.id.toolbar_title)).getText().toString());
        ((EditText) forgot.findViewById(R.id.phone_num)).setText(mobile);
        forgot.findViewById(R.id.fetch_security_code).performClick();
        // The code is sent in the background, so reading it before the server has recorded it for
        // this mobile and the forgot_pwd purpose would type null.
        TestServer.await(() -> TestServer.get().smsCode(mobile, "forgot_pwd") != null);
        ((EditText) forgot.findViewById(R.id.security_code)).setText(TestServer.get().smsCode(mobile, "forgot_pwd"));
        ((EditText) forgot.findViewById(R.id.reset_pwd)).setText(password);
        ((EditText) forgot.findViewById(R.id.ensrue_pwd)).setText(again);
        return forgot;
    }

    @Test
    public void resetPasswordThenLogIn() throws Exception {
        String mobile = TestServer.newMobile();
        long uid = TestServer.get().register(mobile, 1, "小红");
        ForgotPwdActivity forgot = fill(mobile, "newpass88", "newpass88");
        // Advancing the main looper by one second ticks the resend countdown once, so a countdown
        // that starts at 60 reads 59.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", ((TextView) forgot.findViewById(R.id.fetch_security_code)).getText().toString());

        assertTrue(forgot.findViewById(R.id.find).isEnabled());
        forgot.findViewById(R.id.find).performClick();

        // The activity finishes only after the reset succeeds, so this wait also puts the toast
        // check after the server's answer.
        TestServer.await(forgot::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password, encrypted as the app sends it, must return the uid
        // registered above.
        Login login = ApiClient.userService.login(mobile, new AesCipher().encrypt("newpass88"), "").toBlocking().first();
        assertEquals(uid, login.uid);
    }

    @Test
    public void passwordsThatDifferCannotBeSent() {
        String mobile = TestServer.newMobile();
        TestServer.get().register(mobile, 1, "小兰");

        ForgotPwdActivity forgot = fill(mobile, "newpass88", "newpass89");

        assertFalse(forgot.findViewById(R.id.find).isEnabled());
    }
}
