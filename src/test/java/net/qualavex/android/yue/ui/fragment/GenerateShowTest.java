/*
 * Robolectric tests, in native graphics mode, of the screen where a member makes a show. One test
 * enters it from the show hall, checks the prize-rule tab's picture, fills in text and three
 * photos, and submits for review. The other checks the form's two refusals, too little text and
 * too few pictures, against a show that is already on the server. page finds a tab's fragment by
 * type among those the activity holds, and myShow reads the member's show back from TopicService.
 */
package net.qualavex.android.yue.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.Topics;
import net.qualavex.android.yue.bean.MyShow;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.activity.GenerateShowActivity;
import net.qualavex.android.yue.ui.activity.SimpleFragmentActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GenerateShowTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    private static <T extends Fragment> T page(GenerateShowActivity screen, Class<T> type) {
        // Matches with isInstance, so a subclass of type also counts, and the first match in the
        // manager's list wins.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        // Fails the test when none of the held fragments has the requested type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static MyShow myShow() {
        return ApiClient.retrofit.create(TopicService.class).my(1).toBlocking().first();
    }

    @Test
    public void makeMyShowSendsTextAndPicturesForReviewAndShowsThePrizeRule() throws Exception {
        Topics.member(1, "秀秀", "广东省");
        SimpleFragmentActivity hall = ShowHallTest.open(ShowFrameFragment.class);
        hall.findViewById(R.id.generate_show).performClick();
        Intent next = shadowOf(hall).getNextStartedActivity();
        GenerateShowActivity screen = Robolectric.buildActivity(GenerateShowActivity.class, next).setup().get();
        GenerateShowFragment form = page(screen, GenerateShowFragment.class);
        // myShow stays null until the form has applied the server's answer for the member's show,
        // so the test waits for it.
        TestServer.await(() -> form.myShow != null);

        // the prize rule tab shows the rule picture
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(2).select();
        PrizeRuleFragment rule = page(screen, PrizeRuleFragment.class);
        // the picture fades in over the placeholder
        TestServer.await(() -> rule.img.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) rule.img.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(0).select();

        // Back on the form tab, the text and photos are entered as a member would enter them.
        form.content.setText("我来秀一秀自己");
        for (int i = 0; i < 3; i++) {
            // Each 900×1200 JPEG goes into the photo grid; three meets the form's minimum, as the
            // selectedPhotos count confirms.
            Topics.addPhoto(screen, form.photoGrid, Topics.jpeg(900, 1200));
        }
        assertEquals(3, form.selectedPhotos.size());
        form.submit.performClick();

        // The toast reports the post is waiting for review, and the screen finishes itself after
        // submitting.
        TestServer.await(() -> "发帖成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // Read back from the server: the text and all three pictures arrived.
        MyShow mine = myShow();
        assertEquals("我来秀一秀自己", mine.content);
        assertEquals(3, mine.pictures.size());
    }

    @Test
    public void aShowNeedsFiveCharactersAndThreePictures() {
        Topics.member(1, "小秀", "广东省");
        // An earlier show with 2 pictures is on the server, so the form opens with those two
        // counted.
        Topics.postShow("早先的秀", 2);
        GenerateShowActivity screen = Robolectric.buildActivity(GenerateShowActivity.class).setup().get();
        GenerateShowFragment form = page(screen, GenerateShowFragment.class);
        TestServer.await(() -> form.getPhotoCount() == 2);

        form.content.setText("四个字呀");
        form.submit.performClick();
        // Checked without waiting, so the length refusal is made on the main thread at the click.
        assertEquals("内容太少", ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> true);

        // the two pictures already on the server count, one more is missing
        form.content.setText("五个字的秀");
        form.submit.performClick();
        // The 2 server pictures with none added are below the minimum of three, so this time the
        // text passes but the pictures do not.
        assertEquals("至少3张图片", ShadowToast.getTextOfLatestToast());

        TestServer.await(() -> true);
        // Neither refused submit changed the show stored on the server.
        assertEquals("早先的秀", myShow().content);
    }
}
