/*
 * Test helpers around the moments feed. Posts, comments and likes go through as(), which swaps the
 * stored PrefStore login for the author's, runs the blocking TopicService call and then restores
 * the previous login. whileRefused swaps in a copy with a bad token in the same way.
 * recordRequests hooks an interceptor onto the shared OkHttp client so tests can count calls.
 * openFeed, row and scrollToEnd drive the UI under Robolectric, and await advances the main
 * looper's clock between checks.
 */
package net.qualavex.android.yue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qualavex.hljy.R;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.bean.VideoInfo;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.activity.SimpleFragmentActivity;
import net.qualavex.android.yue.ui.fragment.DiscoverFragment;
import net.qualavex.android.yue.ui.fragment.MomentFragment;

import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Moments as other members post them (through the app's own TopicService, signed as that member),
 * and the way a user reaches the feed: Home, the Discover tab, the 朋友圈 row.
 */
public final class Moments {
    /** Paths the app asked the server for, in order. */
    public static final List<String> requests = new ArrayList<>();
    /**
     * Each entry is the method, a space and the URL path. The lock is needed because requests are
     * made on background threads while the test reads the list.
     */
    private static final Interceptor recorder = chain -> {
        synchronized (requests) {
            requests.add(chain.request().method() + " " + chain.request().url().getPath());
        }
        return chain.proceed(chain.request());
    };

    public static TopicService topics() {
        return ApiClient.retrofit.create(TopicService.class);
    }

    /** A text moment (or one with JPEG pictures) posted by author; the stored login stays as it was. */
    public static TopicShow post(Login author, String text, byte[]... pictures) {
        // Nine slots, one per picture argument of friend; slots without a picture stay null, and
        // more than nine pictures would overflow the array.
        RequestBody[] p = new RequestBody[9];
        for (int i = 0; i < pictures.length; i++) {
            p[i] = RequestBody.create(MediaType.parse("image/jpeg"), pictures[i]);
        }
        // The argument just before the nine parts is 2 when any picture is attached and 1 for text
        // only; for example two pictures fill p[0] and p[1] and pass 2.
        return as(author, () -> topics().friend(4, text, 0, null, null, 0, 0, 0, pictures.length > 0 ? 2 : 1,
                p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8]).toBlocking().first());
    }

    /** A video moment: the clip and its thumbnail uploaded first, as the app does. */
    public static TopicShow postVideo(Login author, String text, byte[] mp4, byte[] jpg) {
        return as(author, () -> {
            // The upload answers a VideoInfo whose size, video, thumbnail, duration, width and
            // height are copied into friend, which is posted with 3 in that same position and null
            // for all nine parts.
            VideoInfo info = topics().video(3000, 640, 480, RequestBody.create(MediaType.parse("video/mpeg"), mp4),
                    RequestBody.create(MediaType.parse("image/jpeg"), jpg)).toBlocking().first();
            return topics().friend(4, text, info.size, info.video, info.thumbnail, info.duration, info.width,
                    info.height, 3, null, null, null, null, null, null, null, null, null).toBlocking().first();
        });
    }

    /** A comment written by author. */
    public static void comment(Login author, TopicShow topic, String text) {
        as(author, () -> topics().comment(topic.post_id, text).toBlocking().first());
    }

    /** A like given by author. */
    public static void like(Login author, TopicShow topic) {
        as(author, () -> topics().like(topic.post_id).toBlocking().first());
    }

    /** The moment as the server now shows it to the stored login. */
    public static TopicShow show(TopicShow topic) {
        return topics().show(topic.post_id).toBlocking().first();
    }

    private interface Call {
        Object run();
    }

    /**
     * The earlier login is restored in finally, so it comes back even when the call throws; if no
     * login was stored before, the author's login stays stored.
     */
    private static TopicShow as(Login author, Call call) {
        Login me = PrefStore.getInstance().getAccount();
        PrefStore.getInstance().saveAccount(author);
        try {
            Object answer = call.run();
            // Answers arrive as Gson's untyped LinkedTreeMap, so they are written back to JSON and
            // read as TopicShow; any other answer gives null, and comment and like ignore the
            // result.
            return answer instanceof com.google.gson.internal.LinkedTreeMap
                    ? new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(answer), TopicShow.class)
                    : null;
        } finally {
            if (me != null) PrefStore.getInstance().saveAccount(me);
        }
    }

    /** Runs the steps while the server refuses the stored login (its token expired), then stores it again. */
    public static void whileRefused(Runnable steps) {
        Login me = PrefStore.getInstance().getAccount();
        // A Gson round trip copies the login, so changing the token leaves the object in me intact
        // for the restore.
        Login expired = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(me), Login.class);
        expired.access_token = "expired";
        PrefStore.getInstance().saveAccount(expired);
        try {
            steps.run();
        } finally {
            PrefStore.getInstance().saveAccount(me);
        }
    }

    /** Scrolls to the end while the server refuses, lets that page fail, and scrolls back to the top. */
    public static void failNextPage(RecyclerView list) {
        whileRefused(() -> {
            scrollToEnd(list);
            TestServer.awaitBackground();
        });
        // Back at the top, await(() -> true) makes one 50 ms idle pass so the scroll and any
        // queued posts run.
        list.scrollToPosition(0);
        await(() -> true);
    }

    /** Starts counting the requests the app sends. */
    public static void recordRequests() {
        requests.clear();
        // The interceptor list belongs to the one client shared across tests, so this check keeps
        // the recorder from being added twice, while clear starts a fresh count.
        if (!ApiClient.retrofit.client().interceptors().contains(recorder)) {
            ApiClient.retrofit.client().interceptors().add(recorder);
        }
    }

    public static int count(String request) {
        synchronized (requests) {
            int n = 0;
            // Matching is exact: with requests [GET /a, GET /a, POST /a], count("GET /a") is 2.
            for (String r : requests) if (r.equals(request)) n++;
            return n;
        }
    }

    /** Like TestServer.await, and lets the main looper's clock run on (delayed posts, frames). */
    public static void await(BooleanSupplier condition) {
        // Allows ten seconds of wall time. Each pass idles the main looper for 50 ms of its clock,
        // then the sleep gives background threads real time, and a timeout reports the latest
        // toast.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                    System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Home, the Discover tab, the 朋友圈 row: the feed as the user opens it. */
    public static MomentFragment openFeed() {
        Activity home = TestServer.launch();
        ((RadioGroup) home.findViewById(R.id.tabs)).getChildAt(3).performClick();
        DiscoverFragment discover = null;
        for (Fragment f : ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment) discover = (DiscoverFragment) f;
        }
        assertNotNull(discover);
        RecyclerView entries = (RecyclerView) discover.getView().findViewById(R.id.list);
        // Waits until Discover's list has rows before searching them.
        await(() -> entries.getAdapter().getItemCount() > 0);
        View moments = null;
        // row() scrolls each position into view, so entries beyond the first screen are searched
        // too; the loop stops at the first match.
        for (int i = 0; i < entries.getAdapter().getItemCount() && moments == null; i++) {
            View row = row(entries, i);
            if ("朋友圈".equals(((TextView) row.findViewById(R.id.title)).getText().toString())) moments = row;
        }
        assertNotNull("no 朋友圈 entry on Discover", moments);
        moments.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SimpleFragmentActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the feed's activity is built and set up
        // from that intent here.
        SimpleFragmentActivity host = Robolectric.buildActivity(SimpleFragmentActivity.class, intent).setup().get();
        MomentFragment feed = (MomentFragment) host.getSupportFragmentManager().findFragmentById(R.id.content);
        RecyclerView list = list(feed);
        // the first page and the header's counts
        await(() -> list.getAdapter().getItemCount() > 0 && !refreshing(feed));
        return feed;
    }

    public static RecyclerView list(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.list);
    }

    public static boolean refreshing(Fragment fragment) {
        return ((android.support.v4.widget.SwipeRefreshLayout) fragment.getView().findViewById(R.id.refresh_layout))
                .isRefreshing();
    }

    /** The row at position, scrolled into view and laid out. */
    public static View row(RecyclerView list, int position) {
        // The 50 ms idle runs what the scroll posted. The explicit measure and layout at the
        // list's current size then bind the holder for that position, without which
        // findViewHolderForAdapterPosition may return null.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    /** Scrolls to the last row, as the user's fling does; LoadMoreRecycleView then asks for more. */
    public static void scrollToEnd(RecyclerView list) {
        // The idle runs the resulting layout, whose onScrolled lets LoadMoreRecycleView check for
        // the last item.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A small JPEG. */
    public static byte[] jpeg(int color) {
        // A 64 x 48 bitmap filled with color and compressed at JPEG quality 90.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
