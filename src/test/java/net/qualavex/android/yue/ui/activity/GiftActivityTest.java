/*
 * Tests the gift screen, both on another member's page and on one's own. openGifts starts
 * GiftActivity for a uid. follow asserts the class of the intent the previous activity started,
 * then turns that intent into a running activity. The pay test installs an Alipay package, sets a
 * WeChat support level and walks the pay dialog through its three methods in turn, reopening the
 * dialog each time. reset puts the WXAPIFactory test settings back so that a later test doesn't
 * inherit them.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualavex.hljy.R;
import com.qualavex.hljy.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.net.ApiClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        // These are the WXAPIFactory hooks the pay test changes. Setting them back here makes
        // every test start from the same state, with user-cancel as the canned WeChat result.
        WXAPIFactory.setWXAppSupportAPI(0);
        WXAPIFactory.setResultForTests(BaseResp.ErrCode.ERR_USER_CANCEL);
        TestServer.resetSingletons();
    }

    private static GiftActivity openGifts(long uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class).putExtra("uid", uid);
        return Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second follow for the same start
     * finds nothing.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    @Test
    public void memberGiftGridOpensGiftDetail() {
        long other = TestServer.get().register(TestServer.newMobile(), 2, "小美");
        TestServer.logIn(1, "小李");

        GiftActivity gifts = openGifts(other);
        RecyclerView grid = (RecyclerView) gifts.findViewById(R.id.gifts);
        // The gifts come from a background fetch, so this waits for both a selected gift and all
        // six grid cells before reading the loaded state.
        TestServer.await(() -> gifts.selectedGift != null && grid.getChildCount() == 6);
        assertEquals(View.VISIBLE, gifts.findViewById(R.id.action).getVisibility());
        assertEquals(View.GONE, gifts.findViewById(R.id.video).getVisibility());

        // Index 2 is the third gift. The detail screen below shows its name, its price and a line
        // naming the receiver.
        grid.getChildAt(2).findViewById(R.id.img).performClick();

        GiftDetailActivity detail = follow(gifts, GiftDetailActivity.class);
        assertEquals("泰迪熊", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("￥52", ((TextView) detail.findViewById(R.id.price)).getText().toString());
        assertEquals("送给小美的泰迪熊", ((TextView) detail.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void giftPayDialogAnswersUnpaid() {
        long other = TestServer.get().register(TestServer.newMobile(), 2, "小云");
        TestServer.logIn(1, "小赵");
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        // Registering the package with the shadow package manager makes the app see Alipay as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        WXAPIFactory.setWXAppSupportAPI(570425345);

        GiftActivity gifts = openGifts(other);
        RecyclerView grid = (RecyclerView) gifts.findViewById(R.id.gifts);
        TestServer.await(() -> gifts.selectedGift != null && grid.getChildCount() == 6);
        // Ticking the second gift's checkbox selects it. Both the dialog's ￥20 and gid=2 in the
        // card URL follow from this choice.
        grid.getChildAt(1).findViewById(R.id.checkbox).performClick();

        // Alipay (the dialog's first choice): PayTask answers unpaid (a short toast; a failed
        // request shows a long one)
        Dialog dialog = openPayDialog(gifts);
        assertEquals("立即支付  (￥20)", ((TextView) dialog.findViewById(R.id.buy)).getText().toString());
        dialog.findViewById(R.id.buy).performClick();
        TestServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        // WeChat: its answer reaches the pay callback activity
        dialog = openPayDialog(gifts);
        dialog.findViewById(R.id.wepay).performClick();
        dialog.findViewById(R.id.buy).performClick();
        // The WeChat request goes out in the background, so the started activity appears only
        // after it returns. peek leaves the intent queued for follow to take.
        TestServer.await(() -> shadowOf(gifts).peekNextStartedActivity() != null);
        WXPayEntryActivity weChat = follow(gifts, WXPayEntryActivity.class);
        assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(weChat.isFinishing());

        // card: the server's web pay page
        dialog = openPayDialog(gifts);
        dialog.findViewById(R.id.card).performClick();
        dialog.findViewById(R.id.buy).performClick();
        WebPagerActivity page = follow(gifts, WebPagerActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The URL sits under the API's base URL and carries the gift id chosen above and the
        // receiver's uid.
        assertEquals(ApiClient.baseUrl + "/alipay/gift?gid=2&to_uid=" + other, url);
    }

    @Test
    public void payWithoutLoadedGiftsOpensNothing() {
        TestServer.logIn(1, "小钱");
        GiftActivity gifts = openGifts(987654321); // no such member: the gifts don't load
        // awaitBackground lets the failed fetch finish before the tap, so the tap meets the
        // settled state and doesn't race the fetch.
        TestServer.awaitBackground();

        gifts.findViewById(R.id.action).performClick();

        // ShadowDialog keeps the last dialog shown, so null means the tap opened no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Every tap on the action button makes a new dialog, so callers take the latest one and reopen
     * it for each pay method.
     */
    private static Dialog openPayDialog(GiftActivity gifts) {
        gifts.findViewById(R.id.action).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void ownGiftPageShowsAddVideo() {
        Login me = TestServer.logIn(2, "小孙");

        // Opening the page for the logged-in uid gives the owner's view, in which the video area
        // shows and the pay action is hidden.
        GiftActivity gifts = openGifts(me.uid);
        TestServer.await(() -> gifts.selectedGift != null);
        assertEquals(View.VISIBLE, gifts.findViewById(R.id.video).getVisibility());
        assertEquals(View.GONE, gifts.findViewById(R.id.action).getVisibility());

        gifts.findViewById(R.id.add_video).performClick();

        assertEquals(VideoRecorderActivity.class.getName(), shadowOf(gifts).getNextStartedActivity().getComponent().getClassName());
    }
}
