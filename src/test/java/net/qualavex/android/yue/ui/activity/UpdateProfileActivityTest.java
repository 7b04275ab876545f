/*
 * Tests the profile editor opened from my own tab, using ProfileFragmentTest's helpers to sign in,
 * seed my info and open the tab. The first test edits every field, checks what the server stored
 * and checks that the tab reloads with the new values. The second test checks the date picker's
 * upper bound.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.bean.UserInfo;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.fragment.ProfileFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static net.qualavex.android.yue.ui.fragment.ProfileFragmentTest.openMyTab;
import static net.qualavex.android.yue.ui.fragment.ProfileFragmentTest.seconds;
import static net.qualavex.android.yue.ui.fragment.ProfileFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateProfileActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        // ButterKnife's debounced clicks are enabled again by a posted runnable
        TestServer.await(() -> true);
        TestServer.resetSingletons();
    }

    private static String text(ProfileFragment tab, int id) {
        // Reads a TextView from the fragment's own view, so the tab's view must already exist.
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** My tab, loaded, then a tap on its header opens the editor. */
    private static UpdateProfileActivity openEditor(ProfileFragment tab) {
        // The header is tapped only after the name has loaded, so the editor starts with the
        // seeded data.
        TestServer.await(() -> text(tab, R.id.name).length() > 0);
        tab.getView().findViewById(R.id.info).performClick();
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        // Robolectric only records the intent the tap starts; building the editor from it passes
        // the same extras the app would.
        return Robolectric.buildActivity(UpdateProfileActivity.class, intent).setup().get();
    }

    private static DatePickerDialog openDatePicker(UpdateProfileActivity editor) {
        editor.findViewById(R.id.date_item).performClick();
        // Relies on the date row showing a DatePickerDialog as the latest dialog.
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void editedProfileIsSavedAndMyTabReloads() {
        signIn(1, "小美");
        ApiClient.userService.info("小美", seconds(1995, 5, 10), 165, 50).toBlocking().first();
        ProfileFragment tab = openMyTab();
        UpdateProfileActivity editor = openEditor(tab);
        assertEquals("小美", editor.nickName.getText().toString());
        assertEquals("165cm", editor.height.getText().toString());

        editor.nickName.setText("美美");
        DatePickerDialog picker = openDatePicker(editor);
        // DatePicker months count from zero, so month 2 is March. That is why the stored birthday
        // is compared with seconds(1992, 3, 15).
        picker.updateDate(1992, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the dialog to close so its chosen date has been applied to the editor.
        TestServer.await(() -> !picker.isShowing());
        // Spinner position 18 gives 168cm and position 22 gives 52kg, as the two checks below
        // confirm.
        editor.heightSpinner.performItemClick(null, 18, 0);
        editor.widgetSpinner.performItemClick(null, 22, 0);
        assertEquals("168cm", editor.height.getText().toString());
        assertEquals("52kg", editor.widget.getText().toString());
        editor.submit.performClick();

        TestServer.await(editor::isFinishing);
        // Reading my info back from the server shows what the submit actually sent.
        UserInfo stored = ApiClient.userService.info().toBlocking().first();
        assertEquals("美美", stored.user.nickname);
        assertEquals(seconds(1992, 3, 15), stored.user_info.birthday);
        assertEquals(168, stored.user_info.height);
        assertEquals(52, stored.user_info.weight);
        // ProfileUpdate reloads the tab
        TestServer.await(() -> text(tab, R.id.name).contains("美美"));
        assertEquals("168cm", text(tab, R.id.height));
        assertEquals("52kg", text(tab, R.id.widget));
    }

    @Test
    public void birthdayCanBeNoLaterThan18YearsAgo() {
        signIn(1, "小美");
        // a birthday late in the year: the limit is today 18 years ago, not that day 18 years ago
        ApiClient.userService.info("小美", seconds(1995, 12, 31), 165, 50).toBlocking().first();
        UpdateProfileActivity editor = openEditor(openMyTab());

        DatePickerDialog picker = openDatePicker(editor);

        // Only the year and the day of year of the max date are compared, since its time of day
        // can differ from now.
        Calendar latest = Calendar.getInstance();
        latest.setTimeInMillis(picker.getDatePicker().getMaxDate());
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.YEAR, -18);
        assertEquals(limit.get(Calendar.YEAR), latest.get(Calendar.YEAR));
        assertEquals(limit.get(Calendar.DAY_OF_YEAR), latest.get(Calendar.DAY_OF_YEAR));
    }
}
