/*
 * Covers sign-up started from the splash screen. The flow is: type a number, fetch an SMS code
 * that TestServer keeps so the test can read it back, wait out the one-minute countdown on the
 * fetch button, and submit the form. A successful registration is checked three ways: the server's
 * uid for the number, the account PrefStore holds, and a single LoginSuccess event on the Otto
 * bus. The failure cases check that nothing is stored and the screen stays open. One timer test
 * rebuilds SmsCodeTimer through reflection to act as an app restart.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.AppCompatSpinner;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.qualavex.hljy.R;
import com.squareup.otto.Subscribe;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.app.SmsCodeTimer;
import net.qualavex.android.yue.event.LoginSuccess;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    /** From Preview to the register screen, with the number typed and the SMS code fetched. */
    private static RegisterActivity fetchCode(String mobile) {
        PreviewActivity preview = (PreviewActivity) TestServer.launch();
        preview.findViewById(R.id.sign_up).performClick();
        RegisterActivity register = TestServer.follow(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.phone_num)).setText(mobile);
        register.findViewById(R.id.fetch_security_code).performClick();
        // Waits until the server holds a registration code for the number, so callers can then
        // read it back with smsCode.
        TestServer.await(() -> TestServer.get().smsCode(mobile, "reg") != null);
        return register;
    }

    @Test
    public void registerWithSmsCodeOpensHome() {
        String mobile = TestServer.newMobile();
        RegisterActivity register = fetchCode(mobile);
        TextView fetch = (TextView) register.findViewById(R.id.fetch_security_code);

        // the button counts down the minute, then may be used again
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after the request, the countdown shows 59 of its 60 seconds and the button
        // stays off.
        assertEquals("59秒后重新获取", fetch.getText().toString());
        assertFalse(fetch.isEnabled());
        // After the remaining 59 seconds, 60 in all, the label comes back and the button can be
        // used again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("获取验证码", fetch.getText().toString());
        assertTrue(fetch.isEnabled());

        ((EditText) register.findViewById(R.id.security_code)).setText(TestServer.get().smsCode(mobile, "reg"));
        ((AppCompatSpinner) register.findViewById(R.id.gender_spinner)).performItemClick(null, 1, 1);
        // The code was read back from the server, and spinner position 1 above is what later
        // appears as gender 1 in the account. LoginSuccess events are collected by an Otto
        // subscriber that is registered just before sign-up and unregistered after it, so exactly
        // one post is expected.
        final List<LoginSuccess> posted = new ArrayList<>();
        Object listener = new Object() {
            @Subscribe
            public void on(LoginSuccess event) {
                posted.add(event);
            }
        };
        BusProvider.getBus().register(listener);
        assertTrue(register.findViewById(R.id.sign_up).isEnabled());
        register.findViewById(R.id.sign_up).performClick();
        // The activity finishing is the sign that registration completed; the account and the
        // server are read only after it.
        TestServer.await(register::isFinishing);
        BusProvider.getBus().unregister(listener);

        long uid = TestServer.get().uidOf(mobile);
        // uidOf gives 0 for an unknown number, as the wrong-code test relies on, so a positive uid
        // means the server created the member.
        assertTrue(uid > 0);
        assertEquals(uid, PrefStore.getInstance().getAccount().uid);
        assertEquals(1, PrefStore.getInstance().getAccount().gender);
        assertEquals(1, posted.size());
        TestServer.follow(HomeActivity.class);
    }

    @Test
    public void aCodeAskedForWithinTheMinuteBeforeARestartStillHoldsTheButton() throws Exception {
        PrefStore.getInstance().saveCodeTime(); // the code asked for before the app was restarted
        Field timer = SmsCodeTimer.class.getDeclaredField("instance");
        timer.setAccessible(true);
        // With the static field cleared, the next timer is built fresh. A held button can
        // therefore come only from the time PrefStore saved.
        timer.set(null, null); // the restarted app's timer is made anew
        PreviewActivity preview = (PreviewActivity) TestServer.launch();
        preview.findViewById(R.id.sign_up).performClick();
        RegisterActivity register = TestServer.follow(RegisterActivity.class);
        TextView fetch = (TextView) register.findViewById(R.id.fetch_security_code);

        ((EditText) register.findViewById(R.id.phone_num)).setText(TestServer.newMobile());
        // The button is held at once, before any code has been fetched for this number, and it
        // frees only after a full minute.
        assertFalse(fetch.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", fetch.getText().toString());
        assertTrue(fetch.isEnabled());
    }

    @Test
    public void wrongCodeIsRefused() {
        String mobile = TestServer.newMobile();
        RegisterActivity register = fetchCode(mobile);
        String code = TestServer.get().smsCode(mobile, "reg");
        ((EditText) register.findViewById(R.id.security_code)).setText(code.equals("0000") ? "1111" : "0000");
        ((AppCompatSpinner) register.findViewById(R.id.gender_spinner)).performItemClick(null, 0, 0);
        // The typed code always differs from the server's: 1111 when the real code is 0000, and
        // 0000 otherwise. Sign-up is enabled, so the refusal comes after submitting rather than
        // from the form.
        assertTrue(register.findViewById(R.id.sign_up).isEnabled());
        register.findViewById(R.id.sign_up).performClick();

        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No member exists, no account is stored, and the screen stays open.
        assertEquals(0, TestServer.get().uidOf(mobile));
        assertNull(PrefStore.getInstance().getAccount());
        assertFalse(register.isFinishing());
    }

    @Test
    public void numberThatIsNotAMobileGetsNoCode() {
        PreviewActivity preview = (PreviewActivity) TestServer.launch();
        preview.findViewById(R.id.sign_up).performClick();
        RegisterActivity register = TestServer.follow(RegisterActivity.class);

        ((EditText) register.findViewById(R.id.phone_num)).setText("23800138000");

        // Typing the number alone disables both buttons, before any request is made.
        assertFalse(register.findViewById(R.id.fetch_security_code).isEnabled());
        assertFalse(register.findViewById(R.id.sign_up).isEnabled());
    }

    @Test
    public void protocolOpensTheEula() {
        // Built directly, without the splash screen, since only the protocol link is under test.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        register.findViewById(R.id.protocol).performClick();

        WebPagerActivity page = TestServer.follow(WebPagerActivity.class);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        // The terms page is a bundled asset loaded into the WebView.
        assertEquals("file:///android_asset/eula.html", shadowOf(web).getLastLoadedUrl());
    }
}
