package net.qualavex.android.yue;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import net.qualavex.android.yue.app.AppSettings;
import net.qualavex.android.yue.app.ExpressionCache;
import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.app.SessionManager;
import net.qualavex.android.yue.app.SmsCodeTimer;
import net.qualavex.android.yue.bean.Login;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The API replacement (stubs/server) shared by all tests, and what a test needs around the app:
 * fresh mobile numbers, a member stored as the app stores a login, and the app's singletons
 * dropped after each test (one process holds one Application; Robolectric makes one per test).
 */
public final class TestServer {
    private static ApiServer server;
    private static final AtomicInteger mobiles = new AtomicInteger();

    public static synchronized ApiServer get() {
        if (server == null) {
            server = ApiServer.start();
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }

    public static String newMobile() {
        return String.format("138%08d", mobiles.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Registers a member on the server and stores it as the app stores a login. */
    public static Login logIn(int gender, String nickname) {
        long uid = get().register(newMobile(), gender, nickname);
        Login login = new Login();
        login.uid = uid;
        login.nickname = nickname;
        login.gender = gender;
        login.access_token = get().tokenOf(uid);
        PrefStore.getInstance().saveAccount(login);
        // as MMLoveApp.onCreate reads a stored login when the app starts
        MMLoveApp.currentUid = uid;
        return login;
    }

    /** Lets background work finish and the main looper deliver it, as the user's screen would. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the manifest's launcher activity as the host does and lets Splash's 2 s pass. */
    public static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(launcherClass(launcher), launcher).setup().get();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(launcherClass(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{PrefStore.class, SessionManager.class, SmsCodeTimer.class, AppSettings.class, ExpressionCache.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
