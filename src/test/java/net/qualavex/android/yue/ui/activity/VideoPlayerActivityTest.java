/*
 * Seeds a friend's video moment through the Moments helpers, then opens the feed as another member
 * and taps that row's preview. The player activity is built from the captured intent. The test
 * then fetches the player's URI to check that the served bytes match the uploaded clip.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Intent;
import android.widget.VideoView;

import com.qualavex.hljy.R;

import java.io.InputStream;
import java.net.URL;

import net.qualavex.android.yue.Moments;
import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.ui.fragment.MomentFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A moment's video, tapped in the feed, plays in VideoPlayerActivity from the URL the server serves. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    @Test
    public void playsTheMomentsVideo() throws Exception {
        Login friend = TestServer.logIn(2, "老友");
        TestServer.logIn(1, "小美");
        // A short fixed byte array is enough here, since the only later check is that the same
        // bytes come back.
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        Moments.postVideo(friend, "一段视频", clip, Moments.jpeg(0xFF0000FF));
        MomentFragment feed = Moments.openFeed();

        // The tap targets the preview frame of feed row 1, which must be the video moment.
        Moments.row(Moments.list(feed), 1).findViewById(R.id.preview_frame).performClick();
        Intent intent = shadowOf(feed.getActivity()).getNextStartedActivity();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();

        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        // The player has already started the video by the time setup returns.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        String url = video.getVideoURIString();
        try (InputStream in = new URL(url).openStream()) {
            byte[] served = new byte[clip.length];
            // A single read must return the whole clip. ISO-8859-1 maps each byte to one
            // character, so the string comparison checks the bytes one for one.
            assertEquals(clip.length, in.read(served));
            assertEquals(new String(clip, "ISO-8859-1"), new String(served, "ISO-8859-1"));
        }
    }
}
