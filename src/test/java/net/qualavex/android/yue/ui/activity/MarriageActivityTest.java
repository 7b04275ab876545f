/*
 * Robolectric tests of the marriage form opened from the blind-date list. A test taps the list's
 * button, waits for the earlier post to load into the form, then fills each row through its
 * spinner or date picker, adds photos and submits. The stored post is read back through
 * TopicService to check every field. Reopening the form checks that the saved values return, and
 * further tests cover the submit rules and a failed initial load.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.Topics;
import net.qualavex.android.yue.bean.MyShow;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.widget.ItemEditor;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarriageActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    /** The form as the blind-date list's 我要征婚 opens it, once the earlier form has loaded. */
    private static MarriageActivity openForm() {
        // myShow being non-null marks the end of loading the earlier post; tapMarriage alone skips
        // this wait, for the case where that load fails.
        MarriageActivity form = tapMarriage();
        TestServer.await(() -> form.myShow != null);
        return form;
    }

    private static MarriageActivity tapMarriage() {
        HomeTabs.blindDates().findViewById(R.id.marriage).performClick();
        return TestServer.follow(MarriageActivity.class);
    }

    /** A choice in a row's drop-down, as the spinner's popup reports a tap. */
    private static void choose(ItemEditor row, int position) {
        // setSelection alone does not report a tap, so performItemClick follows it, with the
        // position passed as both the position and the id.
        row.getSpinner().setSelection(position);
        row.getSpinner().performItemClick(null, position, position);
    }

    private static void pickBirthday(MarriageActivity form, int year, int month, int day) {
        form.age.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so the 6 used below becomes July, which is why the birthday is
        // stored as 1993年7月15日.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Every row but job and the contacts. */
    private static void fillRows(MarriageActivity form) {
        form.content.setText("我想找一个真心的人过日子");
        pickBirthday(form, 1993, 6, 15);
        // Each row takes an index into its list: 24 is stored as 175cm and 25 as 55kg, as the
        // asserts in the first test show.
        choose(form.height, 24);
        choose(form.widget, 25);
        choose(form.homeTown, 0);
        choose(form.registeredResidence, 0);
        choose(form.edu, 3);
        choose(form.income, 2);
        choose(form.living, 1);
        choose(form.transportation, 1);
        choose(form.maritalStatus, 0);
        choose(form.longDistanceLove, 1);
        choose(form.premaritalSex, 2);
    }

    private static MyShow stored() {
        // The post is read straight from the API, skipping the UI; cid 2 is the category the first
        // test expects the form to post under.
        return ApiClient.retrofit.create(TopicService.class).my(2).toBlocking().first();
    }

    @Test
    public void marriageFormIsSentForReviewAndLoadedBack() throws Exception {
        Topics.member(1, "待嫁", "广东省");
        MarriageActivity form = openForm();
        fillRows(form);
        choose(form.job, 1);
        form.phone.valueView.setText("13812345678");
        form.wechat.valueView.setText("wx_daijia");
        // Each photo is 800×1000, so its short side is above the 720-pixel minimum.
        for (int i = 0; i < 3; i++) {
            Topics.addPhoto(form, form.photoGrid, Topics.jpeg(800, 1000));
        }
        assertTrue(form.submit.isEnabled());
        form.submit.performClick();

        TestServer.await(() -> "发帖成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        MyShow mine = stored();
        assertEquals(2, mine.cid);
        assertEquals("我想找一个真心的人过日子", mine.content);
        assertEquals("1993年7月15日", mine.birthday);
        assertEquals("175cm", mine.height);
        assertEquals("55kg", mine.weight);
        assertEquals("本科", mine.education);
        assertEquals("企业职工", mine.job);
        assertEquals("13812345678", mine.mobile);
        // The QQ row is never filled, so it is stored as an empty string rather than left out.
        assertEquals("", mine.qq);
        assertEquals(3, mine.pictures.size());

        // opened again, the form is filled from topic/my?cid=2 and can be sent as it is
        MarriageActivity again = openForm();
        assertEquals("我想找一个真心的人过日子", again.content.getText().toString());
        assertEquals("1993年7月15日", again.age.getValue().toString());
        assertEquals("175cm", again.height.getValue().toString());
        assertEquals("未婚", again.maritalStatus.getValue().toString());
        assertEquals("wx_daijia", again.wechat.getValue().toString());
        assertEquals(3, again.getPictureCount());
        // The grid holds one item more than the picture count: here, three pictures make four
        // items.
        assertEquals(4, again.photoGrid.getAdapter().getItemCount());
        assertTrue(again.submit.isEnabled());
    }

    @Test
    public void everyRequiredRowAndThreePhotosOfAtLeast720Pixels() throws Exception {
        Topics.member(2, "待娶", "广东省");
        MarriageActivity form = openForm();

        // a picture under 720 px on its short side is refused before any crop
        Topics.addPhoto(form, form.photoGrid, Topics.jpeg(700, 1000));
        // A 700×1000 image is refused because its short side is below 720, and nothing is added to
        // photos.
        assertEquals("图片尺寸不得小于720x720像素", ShadowToast.getTextOfLatestToast());
        assertEquals(0, form.photos.size());

        // A 720×720 image sits exactly on the limit and is accepted; 1000×800 passes on its
        // 800-pixel short side.
        Topics.addPhoto(form, form.photoGrid, Topics.jpeg(720, 720));
        Topics.addPhoto(form, form.photoGrid, Topics.jpeg(1000, 800));
        fillRows(form);
        assertFalse(form.submit.isEnabled()); // job is empty
        choose(form.job, 0);
        assertFalse(form.submit.isEnabled()); // two photos
        Topics.addPhoto(form, form.photoGrid, Topics.jpeg(900, 900));
        assertTrue(form.submit.isEnabled());
        // A four-character text is enough to disable submit again after every other rule is met.
        form.content.setText("四个字呀");
        assertFalse(form.submit.isEnabled());
    }

    @Test
    public void aFailedLoadOfTheEarlierFormKeepsTheFormOpen() {
        TestServer.logIn(1, "没头像"); // topic/my answers 114 until a photo is uploaded
        MarriageActivity form = tapMarriage();

        // The test waits for any toast and then checks which one appeared.
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先上传头像", ShadowToast.getTextOfLatestToast());
        // The failed load leaves the form open with submit disabled rather than closing it.
        assertFalse(form.isFinishing());
        assertFalse(form.submit.isEnabled());
    }
}
