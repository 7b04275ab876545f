/*
 * Drives the gold-purchase screen under Robolectric against TestServer: a logged-in member opens
 * BuyGoldActivity, which fills its content, payment channels and price rows, and then each channel
 * or share button is tapped. The third-party SDKs are steered through test hooks on WXAPIFactory
 * and Tencent, and a package is installed in the shadow package manager so the screen offers that
 * app's channel. follow hands a screen the activity started to a fresh controller, remain asks the
 * server for the balance, and reset puts every hook back after each test.
 */
package net.qualavex.android.yue.buygold;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualavex.hljy.R;
import com.qualavex.hljy.wxapi.WXEntryActivity;
import com.qualavex.hljy.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import net.qualavex.android.yue.TestServer;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.PayService;
import net.qualavex.android.yue.ui.activity.WebPagerActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyGoldActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void reset() throws Exception {
        // Back to an unsupported WeChat API level, a cancelled WeChat answer and an incomplete QQ
        // share, so each test sets only what it needs.
        WXAPIFactory.setWXAppSupportAPI(0);
        WXAPIFactory.setResultForTests(BaseResp.ErrCode.ERR_USER_CANCEL);
        Tencent.setShareCompleteForTests(false);
        TestServer.resetSingletons();
    }

    /**
     * Both PackageInfo and its ApplicationInfo carry the name, so a check by package name on the
     * shadow package manager finds the app as installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Waits because the start may follow a background request; getNextStartedActivity consumes the
     * intent, so a later follow sees only a newer start, and the target is built from that same
     * intent so its extras arrive.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> to) {
        TestServer.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    /**
     * Blocks on the server's charge answer and returns the gold left in its wealth part,
     * independent of what the screen shows.
     */
    private static int remain() {
        return ApiClient.retrofit.create(PayService.class).charge().toBlocking().first().wealth.remain;
    }

    @Test
    public void buyGoldChannelsAnswerUnpaid() {
        TestServer.logIn(1, "小何");
        install("com.eg.android.AlipayGphone");
        // A nonzero supported API level makes the WeChat SDK report itself usable, so the WeChat
        // channel is listed; reset sets it back to 0.
        WXAPIFactory.setWXAppSupportAPI(570425345);

        BuyGoldActivity buy = Robolectric.buildActivity(BuyGoldActivity.class).setup().get();
        LinearLayout content = (LinearLayout) buy.findViewById(R.id.content);
        // The content area is complete once it holds three children; the lists fill later, hence
        // the second wait for 3 channels and 5 prices.
        TestServer.await(() -> content.getChildCount() == 3);
        RecyclerView pays = (RecyclerView) buy.findViewById(R.id.pays);
        RecyclerView prices = (RecyclerView) buy.findViewById(R.id.prices);
        TestServer.await(() -> pays.getChildCount() == 3 && prices.getChildCount() == 5);
        assertEquals("金币余额: 0", ((TextView) buy.findViewById(R.id.gold)).getText().toString());
        assertEquals("支付宝", ((TextView) pays.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals("30元", ((TextView) prices.getChildAt(0).findViewById(R.id.price)).getText().toString());
        assertEquals("300", ((TextView) prices.getChildAt(0).findViewById(R.id.gold)).getText().toString());

        // Alipay, the first channel: alipaysdk/pay, then PayTask's unpaid answer (a short toast; a
        // failed request shows a long one)
        buy.findViewById(R.id.submit).performClick();
        TestServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A short duration tells this toast apart from the long one a failed request would show.
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        // WeChat: wechat/pay, then WeChat's unpaid answer reaches WxResultHandler
        pays.getChildAt(1).performClick();
        buy.findViewById(R.id.submit).performClick();
        // With the cancel result left from reset, WeChat's answer makes the entry screen toast the
        // cancellation and finish itself.
        WXPayEntryActivity weChat = follow(buy, WXPayEntryActivity.class);
        assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(weChat.isFinishing());

        // card: the server's web pay page, signed
        pays.getChildAt(2).performClick();
        buy.findViewById(R.id.submit).performClick();
        // Selecting the third channel while the first price row stays selected: the fee 30 in the
        // URL matches that row's 30元.
        WebPagerActivity page = follow(buy, WebPagerActivity.class);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals(ApiClient.baseUrl + "/alipay/pay?channelType=creditcard&fee=30&gid=1", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("X-Sign"));
        // None of the three channels changed the balance, since each answered unpaid.
        assertEquals(0, remain());
    }

    @Test
    public void freeGoldBySharing() {
        TestServer.logIn(2, "小郑");
        // An installed QQ package lets the QQ share row show.
        install("com.tencent.mobileqq");
        WXAPIFactory.setWXAppSupportAPI(570425345);
        // WeChat now answers OK and the QQ share completes, so both shares lead to a prize
        // request.
        WXAPIFactory.setResultForTests(BaseResp.ErrCode.ERR_OK);
        Tencent.setShareCompleteForTests(true);

        ActivityController<BuyGoldActivity> controller = Robolectric.buildActivity(BuyGoldActivity.class).setup();
        BuyGoldActivity buy = controller.get();
        LinearLayout content = (LinearLayout) buy.findViewById(R.id.content);
        TestServer.await(() -> content.getChildCount() == 3);
        TextView wechat = (TextView) buy.findViewById(R.id.wechat);
        TextView qq = (TextView) buy.findViewById(R.id.qq);
        assertEquals(View.VISIBLE, wechat.getVisibility());
        assertEquals("微信分享送100金币", wechat.getText().toString());
        assertEquals("QQ分享送100金币", qq.getText().toString());
        TextView weibo = (TextView) buy.findViewById(R.id.weibo);
        assertEquals("微博分享送100金币", weibo.getText().toString());
        // The balance view is the first child of content.
        assertEquals(buy.findViewById(R.id.gold), content.getChildAt(0));

        // Weibo: its sign-in answers cancel, so nothing is shared, shown or granted
        weibo.performClick();
        shadowOf(getMainLooper()).idle();
        // Neither a screen started nor a toast appeared, and the balance below stays 0.
        assertNull(shadowOf(buy).peekNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, remain());

        // WeChat timeline: WeChat answers the share to WXEntryActivity -> pay/prize?type=1
        wechat.performClick();
        follow(buy, WXEntryActivity.class);
        // The prize request runs after WXEntryActivity handles the answer, so the balance is
        // awaited: 0 plus 100.
        TestServer.await(() -> remain() == 100);

        // QQ: the share listener -> pay/prize?type=2
        qq.performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // A second reward of 100 brings the balance to 200.
        TestServer.await(() -> remain() == 200);

        // back on the screen: the balance reloads and the rewarded rows are gone
        controller.pause().resume();
        // Awaited because the reload runs in the background after resume.
        TestServer.await(() -> qq.getVisibility() == View.GONE);
        assertEquals(View.GONE, wechat.getVisibility());
        assertEquals("金币余额: 200", ((TextView) buy.findViewById(R.id.gold)).getText().toString());
    }
}
