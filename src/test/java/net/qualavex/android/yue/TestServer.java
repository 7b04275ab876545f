/*
 * Process-wide test support around the app. A static RxJava hook counts every task on the app's
 * new-thread scheduler, and awaitBackground waits for that count to reach zero with the main
 * looper idle. get() starts the stub API once and publishes its base URL, logIn registers a member
 * on it and stores the login, and launch walks from the splash screen into the next screen.
 * resetSingletons closes the activities, drains background work and clears the app's static state
 * so the next test's Application starts clean.
 */
package net.qualavex.android.yue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.squareup.otto.Bus;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import net.qualavex.android.yue.app.AppSettings;
import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.app.ExpressionCache;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.app.SessionManager;
import net.qualavex.android.yue.app.SmsCodeTimer;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.event.LoginSuccess;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.util.AesCipher;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rx.Scheduler;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;
import rx.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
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
    /** The app's background work (Schedulers.newThread(), the one scheduler it uses), counted while it runs. */
    private static final AtomicInteger backgroundWork = new AtomicInteger();

    static {
        // Registered when this class loads; it only takes effect if that happens before Schedulers
        // is first used, and registering a second hook would throw.
        RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
            @Override
            public Scheduler getNewThreadScheduler() { // asked once, while Schedulers is made
                ExecutorService threads = Executors.newCachedThreadPool();
                return Schedulers.from(task -> {
                    // Counted when the task is submitted rather than when a thread picks it up, so
                    // work that is queued but not started still holds the count above zero; the
                    // finally lowers the count even when the task throws.
                    backgroundWork.incrementAndGet();
                    threads.execute(() -> {
                        try {
                            task.run();
                        } finally {
                            backgroundWork.decrementAndGet();
                        }
                    });
                });
            }
        });
    }

    /**
     * Synchronized so that concurrent callers get the one server; the property is set before
     * returning, so code that reads api.base.url after the first call sees the stub.
     */
    public static synchronized ApiServer get() {
        if (server == null) {
            server = ApiServer.start();
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }

    public static String newMobile() {
        // For example, counter 5 and nanoTime % 1000 of 237 give 5 + 2370000 = 2370005, formatted
        // as 13802370005; %08d keeps the suffix eight digits wide.
        return String.format("138%08d", mobiles.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Registers a member on the server and stores it as the app stores a login. */
    public static Login logIn(int gender, String nickname) {
        return logIn(newMobile(), gender, nickname);
    }

    public static Login logIn(String mobile, int gender, String nickname) {
        // The server assigns the uid and its token; the Login carries only the fields set here.
        long uid = get().register(mobile, gender, nickname);
        Login login = new Login();
        login.uid = uid;
        login.nickname = nickname;
        login.gender = gender;
        login.access_token = get().tokenOf(uid);
        PrefStore.getInstance().saveAccount(login);
        // as the login screens do: the app takes the stored login up itself
        BusProvider.getBus().post(new LoginSuccess());
        return login;
    }

    /** Sets a member's password through the app's reset call, encoded as the app encodes passwords. */
    public static void setPassword(String mobile, String password) throws Exception {
        // The code has to be requested first so that the stub holds one for smsCode to return; the
        // encoded password fills both of the last two arguments.
        ApiClient.userService.getSecurityCode(mobile, "forgot_pwd").toBlocking().first();
        String encoded = new AesCipher().encrypt(password);
        ApiClient.userService.forgotPwd(mobile, get().smsCode(mobile, "forgot_pwd"), encoded, encoded).toBlocking().first();
    }

    /** Starts the activity that the app asked for last, which must be of the given class. */
    public static <T extends Activity> T follow(Class<T> expected) {
        // getNextStartedActivity takes the intent off the queue, so each call moves on to the next
        // start.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Lets background work finish and the main looper deliver it, as the user's screen would. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Unlike Moments.await, idle() runs only what is already due and leaves the looper's
            // clock where it is.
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

    /** Lets all the background work under way finish and the main looper deliver it. */
    public static void awaitBackground() {
        // Both parts matter: background work may post results that still need delivering, and
        // delivered results may start more background work.
        await(() -> backgroundWork.get() == 0 && shadowOf(getMainLooper()).isIdle());
    }

    /** Starts the manifest's launcher activity as the host does and lets Splash's 2 s pass. */
    public static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(launcherClass(launcher), launcher).setup().get();
        // Advancing the looper clock by 2 s lets Splash's delayed start fire; the activity it
        // started is then built and set up.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(launcherClass(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass(Intent intent) {
        try {
            // A class missing from the test classpath fails the test as an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment of this class that the activity holds (Home keeps all five pages alive). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // The first fragment of the type wins; if there is none, the test fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static void resetSingletons() throws Exception {
        // the test ends what it started, as a device does when its screens close: the activities left are
        // destroyed (BaseActivity and BaseFragment unsubscribe their work) and the background work runs out,
        // so none of it posts to the main looper after the test
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Each stage gets only the callbacks still due: resumed activities are paused, then
        // stopped and destroyed; paused, started and restarted ones are stopped and destroyed;
        // stopped and created ones are only destroyed.
        for (Stage stage : new Stage[]{Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED}) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity);
                if (stage != Stage.STOPPED && stage != Stage.CREATED) instrumentation.callActivityOnStop(activity);
                instrumentation.callActivityOnDestroy(activity);
                View decor = activity.getWindow().getDecorView();
                // A decor view without a parent was never added to a window, so it is skipped.
                if (decor.getParent() != null) activity.getWindowManager().removeViewImmediate(decor);
            }
        }
        long end = System.currentTimeMillis() + 10000;
        // A task still running after 10 s fails the test rather than leaking into the next one.
        while (backgroundWork.get() > 0) {
            assertTrue("background work still running", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // Each of these classes keeps its singleton in a static field named instance; nulling it
        // drops the object tied to this test's Application, and a class without such a field fails
        // with NoSuchFieldException.
        for (Class<?> c : new Class<?>[]{PrefStore.class, SessionManager.class, SmsCodeTimer.class, AppSettings.class, ExpressionCache.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // a debounced click (ButterKnife) stays blocked until a posted runnable runs, which a test's end drops
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // the bus outlives a test: the test's Application stays registered on it
        for (String name : new String[]{"handlersByType", "producersByType"}) {
            Field f = Bus.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(BusProvider.getBus())).clear();
        }
    }
}
