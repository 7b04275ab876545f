/*
 * Checks how ApiClient's userService hands server answers to blocking callers: a good answer
 * arrives as its bean, a nonzero errcode is thrown out of toBlocking as ApiException carrying the
 * server's error, and requests are identified by the account PrefStore holds. Each test talks to
 * the shared TestServer, whose singletons are reset after every test.
 */
package net.qualavex.android.yue.net;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.IsSetPassword;
import net.qualavex.android.yue.bean.SecurityCode;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    @Test
    public void answerReachesSubscriberAsBean() {
        String mobile = TestServer.newMobile();
        SecurityCode code = ApiClient.userService.getSecurityCode(mobile, "reg").toBlocking().first();
        assertNotNull(code);
        // The server kept an SMS code for the number and the purpose reg, so the request reached
        // it as sent.
        assertNotNull(TestServer.get().smsCode(mobile, "reg"));
    }

    @Test
    public void errcodeReachesSubscriberAsApiException() {
        try {
            // The number is new and was never registered, so fail runs only if the login is
            // answered as a success.
            ApiClient.userService.login(TestServer.newMobile(), "x", "").toBlocking().first();
            fail("login of an unknown mobile number succeeded");
        } catch (ApiException e) {
            // The error keeps both the nonzero errcode and the server's message.
            assertNotEquals(0, e.getError().getErrcode());
            assertNotNull(e.getError().getInfo().getErrmsg());
        }
    }

    @Test
    public void callerIsIdentifiedByStoredAccount() {
        TestServer.logIn(2, "小红");
        IsSetPassword answer = ApiClient.userService.isSetPassword().toBlocking().first();
        assertNotNull(answer);
        // With the account cleared the next call goes out without an identity and must fail; the
        // empty catch is the passing path.
        PrefStore.getInstance().clearAccount();
        try {
            ApiClient.userService.isSetPassword().toBlocking().first();
            fail("an anonymous caller was answered");
        } catch (ApiException expected) {
        }
    }
}
