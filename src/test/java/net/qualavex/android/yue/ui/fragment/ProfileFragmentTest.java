/*
 * Drives the "me" tab and its photo gallery against TestServer, and offers public static helpers
 * for other tests. signIn and switchTo make an account the app's own by storing it and posting
 * LoginSuccess. uploadPhoto and myPhotos call the API directly and block, so server state is set
 * and read without the UI. openMyTab launches HomeActivity and returns the resumed
 * ProfileFragment, and pickFromGallery, the crop activity and longPressAndChoose act out the
 * screens and dialogs the fragment hands off to. Native graphics mode makes Bitmap encoding and
 * decoding produce real pixels and sizes, which the 720-pixel checks need.
 */
package net.qualavex.android.yue.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qualavex.hljy.R;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.bean.UserInfo;
import net.qualavex.android.yue.buygold.BuyGoldActivity;
import net.qualavex.android.yue.event.LoginSuccess;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.activity.CropImageActivity;
import net.qualavex.android.yue.ui.activity.FlowersActivity;
import net.qualavex.android.yue.ui.activity.HomeActivity;
import net.qualavex.android.yue.ui.activity.SettingActivity;
import net.qualavex.android.yue.ui.activity.UpdateProfileActivity;
import net.qualavex.android.yue.ui.activity.VipActivity;
import net.qualavex.android.yue.ui.activity.WriteLetterActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileFragmentTest {

    /**
     * Obtains the shared TestServer once before this class's tests.
     */
    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        // ButterKnife's debounced clicks are enabled again by a posted runnable
        TestServer.await(() -> true);
        // The wait comes first, so that runnable has run before singletons are cleared.
        TestServer.resetSingletons();
    }

    /** Logs a member in as the app does: the stored login, then LoginSuccess. */
    public static Login signIn(int gender, String nickname) {
        return switchTo(TestServer.logIn(gender, nickname));
    }

    /** Makes an earlier login the app's account again. */
    public static Login switchTo(Login login) {
        PrefStore.getInstance().saveAccount(login);
        BusProvider.getBus().post(new LoginSuccess());
        return login;
    }

    /** A JPEG of the given size, as the camera or the gallery hands it over. */
    public static byte[] jpeg(int width, int height) {
        // A solid-colour ARGB_8888 bitmap compressed as JPEG at quality 90; only its size matters
        // to the checks here.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Uploads a photo to the logged-in member's album over the app's API. */
    public static void uploadPhoto() {
        // 800 × 800 clears the 720-pixel minimum; toBlocking().first() waits for the server's
        // answer.
        ApiClient.userService.photo(RequestBody.create(MediaType.parse("image/jpeg"), jpeg(800, 800))).toBlocking().first();
    }

    public static long seconds(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so the result is midnight; month is 1-based here
        // and shifted because Calendar counts January as 0. Example: seconds(1995, 5, 10) is 10
        // May 1995 00:00 in the default time zone, in epoch seconds.
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis() / 1000;
    }

    /** Launches the app and opens the 4th tab ("me"). */
    public static ProfileFragment openMyTab() {
        HomeActivity home = (HomeActivity) TestServer.launch();
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.tabs);
        // Clicks the tab group's child at index 4.
        tabs.getChildAt(4).performClick();
        // Lets the tab switch and its fragment work run before the search.
        TestServer.await(() -> true);
        // Several fragments can be attached; only a resumed ProfileFragment is taken, and finding
        // none fails the test.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProfileFragment && fragment.isResumed()) return (ProfileFragment) fragment;
        }
        throw new AssertionError("no profile tab");
    }

    static RecyclerView gallery(ProfileFragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.gallery);
    }

    /**
     * Clicks the button and returns the class of the activity it started, or null if none; each
     * call consumes that intent.
     */
    private static Class<?> opened(Activity from, View button) {
        button.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : classOf(next);
    }

    /**
     * Turns the intent's component name into a Class so checks compare classes; an unknown name
     * fails as an AssertionError.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void myTabShowsProfilePhotosVisitorsAndItsButtonsOpenTheirScreens() {
        // The visitor is logged in first so a second account exists to view the profile.
        Login visitor = signIn(2, "小王");
        Login me = signIn(1, "小美");
        // Sets nickname, birthday, height 165 and weight 50; the 10 May birthday gives 金牛座 below.
        ApiClient.userService.info("小美", seconds(1995, 5, 10), 165, 50).toBlocking().first();
        uploadPhoto();
        // Age is read back from the server, so the age check does not depend on today's date.
        UserInfo stored = ApiClient.userService.info().toBlocking().first();
        // the visitor looks at my profile
        switchTo(visitor);
        // One view as the visitor, so the visitor list holds one member.
        ApiClient.userService.view(me.uid).toBlocking().first();
        switchTo(me);

        ProfileFragment tab = openMyTab();

        TestServer.await(() -> tab.headHolder.name.getText().toString().contains("小美"));
        assertEquals(stored.user_info.age + "岁", tab.headHolder.age.getText().toString());
        assertEquals("165cm", tab.headHolder.height.getText().toString());
        assertEquals("50kg", tab.headHolder.widget.getText().toString());
        assertEquals("金牛座", tab.headHolder.constellation.getText().toString());
        // Two items: the uploaded photo plus the trailing add slot.
        TestServer.await(() -> gallery(tab) != null && gallery(tab).getAdapter().getItemCount() == 2); // the photo and the add slot
        RecyclerView visitors = (RecyclerView) tab.getView().findViewById(R.id.visitor);
        assertEquals(1, visitors.getAdapter().getItemCount());

        Activity home = tab.getActivity();
        View page = tab.getView();
        // Each button must start its own screen; opened consumes each intent, so every check sees
        // only its own.
        assertEquals(SettingActivity.class, opened(home, page.findViewById(R.id.setting)));
        assertEquals(UpdateProfileActivity.class, opened(home, tab.headHolder.info));
        assertEquals(VipActivity.class, opened(home, page.findViewById(R.id.vip)));
        assertEquals(FlowersActivity.class, opened(home, page.findViewById(R.id.flower)));
        assertEquals(BuyGoldActivity.class, opened(home, page.findViewById(R.id.buy)));
        assertEquals(WriteLetterActivity.class, opened(home, page.findViewById(R.id.write_letter)));
    }

    /** A picture file of the given size on the device. */
    private static File pictureFile(int width, int height) throws Exception {
        // A real file in the app's cache dir, since the pick result carries a file Uri.
        File file = File.createTempFile("picked", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(width, height));
        }
        return file;
    }

    /** The add slot, "select_img" in the pick dialog, and the gallery app answering with the file. */
    private static void pickFromGallery(ProfileFragment tab, File picture) {
        RecyclerView gallery = gallery(tab);
        // The add slot is always the last adapter item.
        View addSlot = gallery.findViewHolderForAdapterPosition(gallery.getAdapter().getItemCount() - 1).itemView;
        addSlot.findViewById(R.id.add_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_img).performClick();
        ShadowActivity home = shadowOf(tab.getActivity());
        Intent request = home.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // Feeds the pick result back to the hosting activity as if the gallery app had returned
        // the file.
        home.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one; null if none
     * matches.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<UserInfo.PhotosEntity> myPhotos() {
        // Reads the album straight from the server, bypassing the UI.
        return ApiClient.userService.info().toBlocking().first().photos;
    }

    @Test
    public void addedPhotoIsCroppedUploadedAndShownInTheGallery() throws Exception {
        signIn(1, "小美");
        ProfileFragment tab = openMyTab();
        // Count 1: only the add slot, no photos yet.
        TestServer.await(() -> gallery(tab) != null && gallery(tab).getAdapter().getItemCount() == 1);

        // 1200 × 900 is at least 720 on both sides, so the picture is accepted and sent to
        // cropping.
        pickFromGallery(tab, pictureFile(1200, 900));

        Intent cropRequest = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(CropImageActivity.class, classOf(cropRequest));
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        // The confirm button is waited for, since it can appear only after setup.
        TestServer.await(() -> viewWithText(crop.getWindow().getDecorView(), "确定") != null);
        viewWithText(crop.getWindow().getDecorView(), "确定").performClick();
        TestServer.await(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop result is handed to the home activity by hand, with the same request intent, as
        // Robolectric does not deliver it.
        shadowOf(tab.getActivity()).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        TestServer.await(() -> myPhotos().size() == 1);
        // the upload is the 1:1 crop scaled to 720 x 720
        byte[] uploaded = new com.squareup.okhttp.OkHttpClient().newCall(new com.squareup.okhttp.Request.Builder()
                .url(myPhotos().get(0).image).build()).execute().body().bytes();
        Bitmap photo = android.graphics.BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(720, photo.getWidth());
        assertEquals(720, photo.getHeight());
        // shown once, from the server, before the add slot
        TestServer.await(() -> gallery(tab).getAdapter().getItemCount() == 2);
    }

    @Test
    public void photoSmallerThan720PxIsRefused() throws Exception {
        signIn(1, "小美");
        ProfileFragment tab = openMyTab();
        TestServer.await(() -> gallery(tab) != null);

        // 700 px height is under 720, so the picture is refused even though its width passes.
        pickFromGallery(tab, pictureFile(1000, 700));

        assertEquals("图片尺寸不得小于720x720像素", ShadowToast.getTextOfLatestToast());
        // No crop activity was started.
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
    }

    @Test
    public void longPressOnAPhotoMakesItTheAvatarOrDeletesIt() {
        signIn(1, "小美");
        uploadPhoto();
        uploadPhoto(); // the first one became the avatar
        List<UserInfo.PhotosEntity> photos = myPhotos();
        ProfileFragment tab = openMyTab();
        // Three items: two photos and the add slot.
        TestServer.await(() -> gallery(tab) != null && gallery(tab).getAdapter().getItemCount() == 3);

        longPressAndChoose(tab, 1, "设为头像");
        // The avatar change is checked on the server, by comparing the user's avatar with photo
        // 1's image.
        TestServer.await(() -> photos.get(1).image.equals(ApiClient.userService.info().toBlocking().first().user.avatar));

        // the first photo is no longer the avatar, so it has the menu too
        TestServer.await(() -> gallery(tab).findViewHolderForAdapterPosition(0) != null
                && gallery(tab).findViewHolderForAdapterPosition(0).itemView.isLongClickable());
        longPressAndChoose(tab, 0, "删除");
        TestServer.await(() -> myPhotos().size() == 1);
        // The remaining photo is the one made avatar, matched by id.
        assertEquals(photos.get(1).id, myPhotos().get(0).id);
        // One photo plus the add slot.
        TestServer.await(() -> gallery(tab).getAdapter().getItemCount() == 2);
    }

    private static void longPressAndChoose(ProfileFragment tab, int position, String item) {
        // The long press opens an AlertDialog menu whose items are matched by their text.
        gallery(tab).findViewHolderForAdapterPosition(position).itemView.performLongClick();
        android.support.v7.app.AlertDialog menu = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView items = menu.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i).toString())) {
                // performItemClick with the item's view and position acts as a tap on that entry;
                // a label not found fails the test.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }
}
