/*
 * Robolectric tests of the letter-writing service purchase, with the same shape as the VIP tests.
 * A logged-in member is credited gold and WriteLetterActivity loads two offers into its gallery.
 * Tapping an offer either opens a confirmation dialog or, when the price is above the balance,
 * starts BuyGoldActivity without a dialog. After confirming, the test waits for the toast and the
 * reloaded state line, then reads vip_level and remain back from PayService.message().
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.buygold.BuyGoldActivity;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.PayService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WriteLetterActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        TestServer.resetSingletons();
    }

    @Test
    public void buyLetterServiceWithGoldReloadsTheList() {
        Login me = TestServer.logIn(1, "小周");
        // This is exactly the 300-gold price of the first offer, so the balance after buying is 0.
        TestServer.get().credit(me.uid, 300);

        WriteLetterActivity letter = Robolectric.buildActivity(WriteLetterActivity.class).setup().get();
        RecyclerView goods = (RecyclerView) letter.findViewById(R.id.gallery);
        TextView state = (TextView) letter.findViewById(R.id.state);
        // Two rows: the one-month offer at index 0 and the three-month offer at index 1.
        TestServer.await(() -> goods.getChildCount() == 2);
        assertEquals("未开通 (300金币)", state.getText().toString());

        goods.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("300金币开通一个月写信服务", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        TestServer.await(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the ending of the state line is compared, because the text before it is not fixed
        // by this test.
        TestServer.await(() -> state.getText().toString().endsWith("到期"));
        // vip_level 1 and remain 0 confirm on the server that the service was granted and all the
        // gold was spent: 300 - 300 = 0.
        assertEquals(1, ApiClient.retrofit.create(PayService.class).message().toBlocking().first().header.vip_level);
        assertEquals(0, ApiClient.retrofit.create(PayService.class).message().toBlocking().first().header.remain);
    }

    @Test
    public void letterPricedAboveBalanceOpensBuyGold() {
        Login me = TestServer.logIn(2, "小陈");
        // 500 covers the one-month offer but not the 800-gold offer tapped below, so that tap must
        // lead to buying gold.
        TestServer.get().credit(me.uid, 500);

        WriteLetterActivity letter = Robolectric.buildActivity(WriteLetterActivity.class).setup().get();
        RecyclerView goods = (RecyclerView) letter.findViewById(R.id.gallery);
        TestServer.await(() -> goods.getChildCount() == 2);

        // 三个月: 800金币
        goods.getChildAt(1).performClick();

        // The member goes to BuyGoldActivity, and no confirmation dialog is opened on the way.
        assertEquals(BuyGoldActivity.class.getName(), shadowOf(letter).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
