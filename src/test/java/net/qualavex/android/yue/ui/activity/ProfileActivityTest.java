/*
 * Exercises another member's profile screen against TestServer, using the sign-in and upload
 * helpers borrowed from ProfileFragmentTest. Each test first signs in as the other member to seed
 * data, then signs in as the viewer, and opens the profile through openProfile, which follows the
 * same path the app takes. Robolectric does not run activities that are started, so the tests read
 * the captured intents: they either build the next activity from an intent or check its target
 * class through next. Server state read through ApiClient then confirms side effects such as the
 * recorded visit or the blacklist.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.bean.Destiny;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.buygold.BuyGoldActivity;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static net.qualavex.android.yue.ui.fragment.ProfileFragmentTest.seconds;
import static net.qualavex.android.yue.ui.fragment.ProfileFragmentTest.signIn;
import static net.qualavex.android.yue.ui.fragment.ProfileFragmentTest.switchTo;
import static net.qualavex.android.yue.ui.fragment.ProfileFragmentTest.uploadPhoto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileActivityTest {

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

    /** The app's start, then another member's profile as the app opens it. */
    public static ProfileActivity openProfile(long uid) {
        HomeActivity home = (HomeActivity) TestServer.launch();
        ProfileActivity.start(home, uid);
        // ProfileActivity.start only records an intent here. The activity is built from that
        // intent so it receives exactly the extras the app would send.
        Intent intent = shadowOf(home).getNextStartedActivity();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // profileView is set only after the profile data has loaded, so returning any earlier
        // would hand tests empty header fields.
        TestServer.await(() -> profile.profileView != null);
        return profile;
    }

    static View viewWithText(View view, String text) {
        // Searches depth first and returns the first TextView whose text contains the string, so a
        // longer label still matches. It returns null when no view in the tree matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Class<?> next(ProfileActivity profile) {
        Intent intent = shadowOf(profile).getNextStartedActivity();
        // Yields null both when nothing was started and when the intent names no component.
        // getNextStartedActivity consumes the intent, so a second call looks at the start that
        // follows.
        return intent == null ? null : intent.getComponent() == null ? null : classNamed(intent.getComponent().getClassName());
    }

    private static Class<?> classNamed(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test instead of returning null, which
            // would otherwise read as nothing started.
            throw new AssertionError(e);
        }
    }

    private static void chooseItem(String item) {
        // Works only on the most recent dialog, so the list dialog must be the latest one shown.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i).toString())) {
                // Clicks the row whose adapter item prints as the label, passing its index as both
                // the position and the id.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                return;
            }
        }
        // When no row matches, the test fails loudly instead of leaving the dialog open.
        throw new AssertionError("no item " + item);
    }

    @Test
    public void profileShowsTheirDataPhotosAndMomentsAndRecordsTheVisit() {
        Login other = signIn(2, "小刚");
        // The 1 August 1990 birthday is what the 狮子座 assertion checks. Age, on the other hand, is
        // compared with the server's own value, not with a number computed here.
        ApiClient.userService.info("小刚", seconds(1990, 8, 1), 180, 70).toBlocking().first();
        uploadPhoto();
        uploadPhoto();
        ApiClient.retrofit.create(TopicService.class).friend(4, "周末去爬山", 0, "", 0, 0, 0, 1).toBlocking().first();
        // Signing in as 小美 last makes her the viewer, so opening 小刚's profile is the visit that
        // gets checked at the end.
        Login me = signIn(1, "小美");

        ProfileActivity profile = openProfile(other.uid);

        assertTrue(profile.headHolder.name.getText().toString().contains("小刚"));
        assertEquals(profile.profileView.user_info.age + "岁", profile.headHolder.age.getText().toString());
        assertEquals("180cm", profile.headHolder.height.getText().toString());
        assertEquals("70kg", profile.headHolder.widget.getText().toString());
        assertEquals("狮子座", profile.headHolder.constellation.getText().toString());
        RecyclerView gallery = (RecyclerView) profile.findViewById(R.id.gallery);
        assertEquals(3, gallery.getAdapter().getItemCount()); // 2 photos and the add slot
        // Tapping adapter position 1 opens the pager on page 1. The pager holds only the two
        // photos, not the add slot.
        gallery.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent pagerIntent = shadowOf(profile).getNextStartedActivity();
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, pagerIntent).setup().get();
        ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // The pager receives both photo URIs in the same order the profile lists them.
        assertArrayEquals(new String[]{profile.profileView.photos.get(0).image, profile.profileView.photos.get(1).image},
                pager.imageUris);

        // their moment is the row after the header and the profile
        ListView list = profile.parallaxScrollListView.getPullRootView();
        // The list fills only after the moments request returns, so the test waits until all three
        // rows are there.
        TestServer.await(() -> list.getAdapter().getCount() == 3);
        // Selecting row 2 scrolls the moment into the list, so its row view exists before the text
        // search runs.
        list.setSelection(2);
        TestServer.await(() -> viewWithText(profile.parallaxScrollListView, "周末去爬山") != null);

        // the server kept my visit
        switchTo(other);
        // Viewed as 小刚, the first visitor in his own info is 小美's uid.
        assertEquals(me.uid, ApiClient.userService.info().toBlocking().first().visitor.get(0).uid);
    }

    @Test
    public void greetSaysSoAndGreetingAgainOpensTheChat() {
        long other = TestServer.get().register(TestServer.newMobile(), 2, "小刚");
        signIn(1, "小美");
        ProfileActivity profile = openProfile(other);
        assertEquals("打招呼", profile.greetText.getText().toString());

        profile.findViewById(R.id.button_greet).performClick();

        // The greet request completes asynchronously, so the test waits for its toast rather than
        // checking right after the click.
        TestServer.await(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly opened profile loads from a server that now knows about the greeting, so its
        // button reads 发消息.
        ProfileActivity again = openProfile(other);
        assertEquals("发消息", again.greetText.getText().toString());
        again.findViewById(R.id.button_greet).performClick();
        // On that second profile, greeting goes straight to ChatActivity.
        assertEquals(ChatActivity.class, next(again));
    }

    @Test
    public void menuBlacklistsTheMember() {
        long other = TestServer.get().register(TestServer.newMobile(), 2, "小刚");
        signIn(1, "小美");
        // Checking presence first shows that the later false comes from the blacklist and not from
        // an empty list.
        assertTrue(fateHas(other));
        ProfileActivity profile = openProfile(other);

        profile.findViewById(R.id.more).performClick();
        // The menu item opens a confirmation dialog, which the next line picks up as the latest
        // dialog.
        chooseItem("举报并拉黑");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(viewWithText(confirm.getWindow().getDecorView(), "确定拉黑此用户"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        TestServer.await(() -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fateHas(other));
    }

    private static boolean fateHas(long uid) {
        // Blocks on the server's destiny list and scans it for the uid; an empty list gives false.
        for (Destiny destiny : ApiClient.userService.destiny().toBlocking().first()) {
            if (destiny.user.uid == uid) return true;
        }
        return false;
    }

    @Test
    public void lastLoginIsForVipsOthersAreSentToBuyGoldOrVip() {
        long other = TestServer.get().register(TestServer.newMobile(), 2, "小刚");
        Login me = signIn(1, "小美");
        ProfileActivity profile = openProfile(other);
        // The last-login field appears only after the profile loads, hence the wait before reading
        // it.
        TestServer.await(() -> profile.findViewById(R.id.last_login_time) != null);
        TextView lastLogin = (TextView) profile.findViewById(R.id.last_login_time);
        // With no credit, the time is hidden behind the VIP notice, and a tap on it starts
        // BuyGoldActivity.
        assertEquals("登录时间VIP可见", lastLogin.getText().toString());

        lastLogin.performClick();
        assertEquals(BuyGoldActivity.class, next(profile));

        // After a credit of 500 on the viewer's account, the same tap on a freshly opened profile
        // leads to VipActivity instead.
        TestServer.get().credit(me.uid, 500);
        ProfileActivity rich = openProfile(other);
        TestServer.await(() -> rich.findViewById(R.id.last_login_time) != null);
        rich.findViewById(R.id.last_login_time).performClick();
        assertEquals(VipActivity.class, next(rich));
    }
}
