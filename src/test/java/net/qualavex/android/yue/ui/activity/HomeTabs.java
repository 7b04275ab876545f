/*
 * Gives the home-screen tests shared moves and lookups. It switches a tab and finds its page's
 * list, reads the tab bar's unread total and dots, finds and reads rows, long-presses a row and
 * waits out fetches. Tab indexes are fixed: 1 is messages and 3 is Discover. Rows exist only once
 * they are laid out, so callers wait for a list to fill before using row or text.
 */
package net.qualavex.android.yue.ui.activity;

import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.ui.fragment.DiscoverFragment;
import net.qualavex.android.yue.ui.fragment.MsgListFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the home tabs look at: a tab's list and its rows, the tab bar's total and dots. */
public final class HomeTabs {
    /** Gives the device a notification sound (the list plays it for new messages); answers the players made. */
    public static List<ShadowMediaPlayer> deviceRingtone() {
        // Sets this URI as the system notification sound and gives the shadow media player info
        // for it: 300 ms long, with no preparation delay. A player made for it can then prepare
        // and play.
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.NOTIFICATION_SOUND, tone.toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), tone),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener adds the shadow of every player created later to this list, so the caller
        // can keep reading it as it grows.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    /** Shows the messages tab and answers its list. */
    public static RecyclerView messages(HomeActivity home) {
        return list(home, 1, MsgListFragment.class);
    }

    /** Opens the blind-date list as a user does: Home's Discover tab, then its 征婚交友 row. */
    public static SimpleFragmentActivity blindDates() {
        RecyclerView discover = list(Robolectric.buildActivity(HomeActivity.class).setup().get(), 3, DiscoverFragment.class);
        // Discover has four rows once it has loaded, and row 1 must be the blind-date entry before
        // it is tapped.
        TestServer.await(() -> discover.getAdapter().getItemCount() == 4);
        assertEquals("征婚交友", text(discover, 1, R.id.title));
        row(discover, 1).performClick();
        return TestServer.follow(SimpleFragmentActivity.class);
    }

    /** Shows a tab and answers the list of its page. */
    public static RecyclerView list(HomeActivity home, int tab, Class<? extends Fragment> page) {
        ((RadioGroup) home.findViewById(R.id.tabs)).getChildAt(tab).performClick();
        // getView is read straight after the tab click, so the page's fragment must already have
        // its view by then.
        return (RecyclerView) TestServer.fragment(home, page).getView().findViewById(R.id.list);
    }

    /** The tab bar's unread total (the rows of the messages page hold views of the same id). */
    public static TextView unReadTotal(HomeActivity home) {
        // Searching from the tab bar's parent rather than from the whole activity finds the bar's
        // un_read view, not the one inside a message row.
        return (TextView) ((View) home.findViewById(R.id.tabs).getParent()).findViewById(R.id.un_read);
    }

    /** The dot over a tab. */
    public static View tabDot(HomeActivity home, int tab) {
        View bar = (View) home.findViewById(R.id.tabs).getParent();
        // The dot container holds one child per tab, in tab order.
        return ((ViewGroup) bar.findViewById(R.id.dot)).getChildAt(tab);
    }

    /** Lets the fetches that are under way finish. */
    public static void settle() {
        // Waits 1.5 seconds of wall-clock time rather than looper time, so real background threads
        // have time to finish.
        long end = System.currentTimeMillis() + 1500;
        TestServer.await(() -> System.currentTimeMillis() > end);
    }

    /** A finger held on a row past the long-press time, then lifted, as a user deletes it. */
    public static void hold(RecyclerView list, int position) {
        TestServer.awaitBackground(); // no reload rebinds the row under the finger
        View view = row(list, position);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idles the looper past the tap timeout plus the long-press timeout plus 50 ms, so the
        // long-press callback has fired before the finger lifts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 50));
        // The up event reuses the down time, so the view sees both events as one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the row isn't laid out. Failing here names the position instead of
        // throwing a bare NullPointerException.
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
