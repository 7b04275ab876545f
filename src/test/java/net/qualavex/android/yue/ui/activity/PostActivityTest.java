/*
 * Robolectric tests of posting a moment from the feed's 发布 button. A test chooses a type in the
 * dialog, builds PostActivity from the intent the feed started, and attaches content through the
 * gallery and confirm screens or the video recorder, answering each activity result by hand.
 * publish then types the text, submits, waits for the feed to refresh and reads the stored moment
 * back from the server. A separate test checks the 5 to 200 character rule that enables submit.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qualavex.hljy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import net.qualavex.android.yue.FileImageDecoder;
import net.qualavex.android.yue.Moments;
import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.ui.fragment.MomentFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a moment from the feed's 发布: text, text with a picture, a recorded video. */
@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    /** 发布 in the feed's toolbar, then the chosen item of the type dialog. */
    private static PostActivity choose(MomentFragment feed, String type) {
        feed.getView().findViewById(R.id.post).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        int position = -1;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (type.equals(items.getAdapter().getItem(i).toString())) position = i;
        }
        assertTrue("no item " + type, position >= 0);
        // A real row view from the adapter is passed, so the list's click handling receives a view
        // rather than null.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        Intent intent = shadowOf(feed.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(PostActivity.class, intent).setup().get();
    }

    /** Types the text and taps 发布; the moment is stored and the feed shows it on top. */
    private static TopicShow publish(PostActivity post, MomentFragment feed, String text) {
        ((EditText) post.findViewById(R.id.text)).setText(text);
        TextView submit = (TextView) post.findViewById(R.id.submit);
        assertTrue(submit.isEnabled());
        Moments.await(() -> true); // the time the user takes to type (ButterKnife drops a tap in the same frame)
        submit.performClick();
        // Success shows as a toast followed by the post screen finishing.
        Moments.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(post.isFinishing());
        // PostSuccess refreshes the feed
        RecyclerView list = Moments.list(feed);
        // Item 0 of the feed list is the header, so the new moment must appear at row 1 once the
        // refresh has ended.
        Moments.await(() -> !Moments.refreshing(feed)
                && text.equals(((TextView) Moments.row(list, 1).findViewById(R.id.content)).getText().toString()));
        long me = net.qualavex.android.yue.app.PrefStore.getInstance().getAccount().uid;
        // The moment is read back from the server rather than the screen, taking the first element
        // of the result for the current account.
        return Moments.topics().friend(0, 1, me).toBlocking().first().get(0);
    }

    /**
     * read reads the whole response in 8192-byte chunks until read returns 0 or less, then returns
     * the collected bytes.
     */
    private static byte[] read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    @Test
    public void postText() {
        TestServer.logIn(1, "小美");
        MomentFragment feed = Moments.openFeed();
        PostActivity post = choose(feed, "文字");

        TopicShow mine = publish(post, feed, "今天天气真好");

        assertEquals("今天天气真好", mine.content);
        // The tests expect asset.type 1 for text, 2 for text with a picture and 3 for video.
        assertEquals(1, mine.asset.type);
        View header = Moments.row(Moments.list(feed), 0);
        assertEquals("1条动态", ((TextView) header.findViewById(R.id.feed_count)).getText().toString());
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void postTextWithAPictureFromTheGallery() throws Exception {
        TestServer.logIn(1, "小美");
        MomentFragment feed = Moments.openFeed();
        PostActivity post = choose(feed, "文字+图片");
        RecyclerView grid = (RecyclerView) post.findViewById(R.id.photo_grid);
        assertEquals(1, grid.getAdapter().getItemCount()); // the add slot

        Moments.row(grid, 0).findViewById(R.id.add_img).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        pick.findViewById(R.id.select_img).performClick();
        // The gallery pick is answered with a file URI written into the activity's cache
        // directory.
        Intent gallery = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = new File(post.getCacheDir(), "picked.jpg");
        byte[] jpeg = Moments.jpeg(0xFFFF8800);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(jpeg);
        }
        // Receiving the picked image makes PostActivity start ConfirmImageActivity, whose intent
        // is caught next.
        shadowOf(post).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent confirm = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmImageActivity.class.getName(), confirm.getComponent().getClassName());
        ConfirmImageActivity confirmScreen = Robolectric.buildActivity(ConfirmImageActivity.class, confirm).setup().get();
        confirmScreen.findViewById(R.id.yes).performClick();
        // The confirm screen's result must be forwarded to PostActivity by hand, since Robolectric
        // does not deliver it.
        assertEquals(Activity.RESULT_OK, shadowOf(confirmScreen).getResultCode());
        shadowOf(post).receiveResult(confirm, Activity.RESULT_OK, shadowOf(confirmScreen).getResultIntent());
        // Two grid items means the picture plus the add slot.
        Moments.await(() -> grid.getAdapter().getItemCount() == 2);

        TopicShow mine = publish(post, feed, "晒一张照片");

        assertEquals(2, mine.asset.type);
        assertEquals(1, mine.pictures.size());
        byte[] served = read(mine.pictures.get(0).image); // the picture, served back by URL
        assertEquals(64, android.graphics.BitmapFactory.decodeByteArray(served, 0, served.length).getWidth());
    }

    @Test
    public void postARecordedVideo() throws Exception {
        TestServer.logIn(1, "小美");
        MomentFragment feed = Moments.openFeed();
        PostActivity post = choose(feed, "视频");

        post.findViewById(R.id.add_video).performClick();
        Intent record = shadowOf(post).getNextStartedActivityForResult().intent;
        VideoRecorderActivity recorder = Robolectric.buildActivity(VideoRecorderActivity.class, record).setup().get();
        View button = recorder.findViewById(R.id.record);
        // moved up past the button and released there: the clip is dropped
        long held = SystemClock.uptimeMillis();
        // The press starts recording; idling the main looper moves the clock forward three seconds
        // while the button is held.
        button.dispatchTouchEvent(MotionEvent.obtain(held, held, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The file being recorded is captured before release, so the test can check that the
        // cancel deleted it.
        File dropped = recorder.movieRecorderView.getmVecordFile();
        // y = -50 lies above the button's top edge, so moving there and releasing counts as a
        // cancel.
        button.dispatchTouchEvent(MotionEvent.obtain(held, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, -50, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(held, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, -50, 0));
        // A cancelled take leaves the bottom bar hidden.
        assertEquals(View.GONE, recorder.findViewById(R.id.bottom).getVisibility());
        assertFalse(dropped.exists());
        assertEquals("取消录制", ShadowToast.getTextOfLatestToast());

        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        File clip = recorder.movieRecorderView.getmVecordFile();
        // These bytes become the clip; the server must later serve back exactly the same bytes.
        byte[] mp4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(mp4); // what the device's encoder writes
        }
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // A take released inside the button shows the bottom bar, from which done returns the
        // clip's path.
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.bottom).getVisibility());
        recorder.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        Intent result = shadowOf(recorder).getResultIntent();
        assertEquals(clip.getAbsolutePath(), result.getStringExtra("path"));
        // Robolectric cannot read real media, so the clip's duration, size and frames are
        // registered for its path before PostActivity handles the result. The 3000 ms duration
        // matches the three seconds the button was held.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 1, frame);
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), -1, frame);
        shadowOf(post).receiveResult(record, Activity.RESULT_OK, result);
        // On the result, PostActivity points its video view at the recorded file.
        assertEquals(clip.getAbsolutePath(), shadowOf((android.widget.VideoView) post.findViewById(R.id.video_view)).getVideoPath());

        TopicShow mine = publish(post, feed, "录了一段视频");

        assertEquals(3, mine.asset.type);
        assertArrayEquals(mp4, read(mine.asset.video));
        // A thumbnail is expected to be stored alongside the video.
        assertFalse(mine.asset.thumbnail.isEmpty());
        assertEquals(View.VISIBLE, Moments.row(Moments.list(feed), 1).findViewById(R.id.preview_frame).getVisibility());
    }

    @Test
    public void textMustHave5To200Characters() {
        TestServer.logIn(1, "小美");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PostActivity.class)
                .putExtra("type", PostActivity.typeText);
        PostActivity post = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        EditText text = (EditText) post.findViewById(R.id.text);
        View submit = post.findViewById(R.id.submit);

        assertFalse(submit.isEnabled());
        text.setText("1234");
        assertFalse(submit.isEnabled());
        text.setText("12345");
        assertTrue(submit.isEnabled());
        // A 200-character array of '\0' is turned into 200 copies of 字.
        text.setText(new String(new char[200]).replace('\0', '字'));
        assertTrue(submit.isEnabled());
        text.setText(new String(new char[201]).replace('\0', '字'));
        assertFalse(submit.isEnabled());
    }
}
