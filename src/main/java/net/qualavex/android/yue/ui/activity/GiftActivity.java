/*
 * Lets the user pick a gift for another user and pay for it by Alipay, WeChat or a web page.
 * onCreate sets up a three-column grid, reads the target uid from the start intent and loads that
 * user's gifts. Tapping action opens a dialog: its select handlers set payMode and switch the
 * radio icons, and its buy button leads to buyGift, which picks one of three send paths from
 * payMode. The two app payment paths show a progress dialog before their request, and their result
 * handlers hide it again.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.TreeMap;

import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.app.SessionManager;
import net.qualavex.android.yue.bean.AliPay;
import net.qualavex.android.yue.bean.Gift;
import net.qualavex.android.yue.bean.WeChatPay;
import net.qualavex.android.yue.net.AlipaySdk;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.RequestParams;
import net.qualavex.android.yue.net.WechatService;
import net.qualavex.android.yue.ui.WrapContentGridLayoutManager;
import net.qualavex.android.yue.ui.widget.DisableScrollRecyclerView;
import net.qualavex.android.yue.ui.widget.GridSpacingItemDecoration;
import net.qualavex.android.yue.util.AppInstallChecker;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.RxSchedulers;

public class GiftActivity extends BaseActivity {


    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.gifts)
    DisableScrollRecyclerView gifts;
    @Bind(R.id.action)
    TextView action;
    @Bind(R.id.add_video)
    LinearLayout addVideo;
    @Bind(R.id.video)
    LinearLayout video;


    /**
     * Created in onCreate; setSelectedGift refreshes it, so that method needs onCreate to have run
     * first.
     */
    GiftGridAdapter giftAdapter;
    /**
     * Both action() and buyGift() read selectedGift.gift.get(selectedIndex); action() does nothing
     * until that gift is there, and buyGift() runs only from action()'s dialog.
     */
    int selectedIndex = 0;
    Gift selectedGift;
    // 0: Alipay, 1: WeChat, 2: payment through the web page
    private int payMode = 0;
    /**
     * True when the target uid equals the logged-in user's uid.
     */
    boolean isSelf;


    /**
     * Stays -1 until onCreate replaces it with the intent extra, or with 0 when the extra is
     * missing.
     */
    long targetUid = -1;

    /**
     * Without the Alipay app, falls back to the web-page path with the same gift and user ids.
     * Otherwise it shows a blocking progress dialog and requests an order; the subscription's two
     * handlers are built from this activity, and onPayFailed is the one that hides progress on
     * failure.
     */
    private void sendGiftByAlipay(final long gid, final long uid) {
        boolean alipayExists = AppInstallChecker.isAlipayInstalled(this);
        if (!alipayExists) {
            sendGiftDirect(gid, uid);
            return;
        }
        showProgress("", false);
        AlipaySdk alipay = ApiClient.retrofit.create(AlipaySdk.class);
        addSubscription(RxSchedulers.applySchedulers(
                alipay.gift(uid, gid)
        ).subscribe(GiftAliPayAction.create(this), GiftPayFailedAction.create(this)));
    }

    /**
     * Relies on the guard in action, so the selected index is valid here. Any payMode other than
     * 0, 1 or 2 sends nothing, yet the dialog is still dismissed.
     */
    void buyGift(Dialog dialog, View v) {

        if (payMode == 0)
            sendGiftByAlipay(selectedGift.gift.get(selectedIndex).id, targetUid);
        else if (payMode == 1) {
            sendGiftByWeChat(selectedGift.gift.get(selectedIndex).id, targetUid);
        } else if (payMode == 2) {
            sendGiftDirect(selectedGift.gift.get(selectedIndex).id, targetUid);
        }
        dialog.dismiss();

    }

    @OnClick(R.id.action)
    public void action(View view) {
        // Nothing to pay for until the gifts have loaded.
        if (selectedGift == null || CollectionUtils.size(selectedGift.gift) <= selectedIndex) return;
        // A new dialog is built on each tap, so listeners and icons never carry over from an
        // earlier one.
        Dialog dialog = new Dialog(view.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.buy_gift_dialog);
        TextView buy = (TextView) dialog.findViewById(R.id.buy);
        ImageView radioAli = (ImageView) dialog.findViewById(R.id.radio_ali);
        ImageView radioWepay = (ImageView) dialog.findViewById(R.id.radio_wepay);
        ImageView radioCard = (ImageView) dialog.findViewById(R.id.radio_card);
        // Each new dialog starts in Alipay mode, whatever was picked the last time.
        payMode = 0;
        // For a gift priced 52, the button reads "立即支付  (￥52)".
        buy.setText("立即支付  (￥" + selectedGift.gift.get(selectedIndex).price + ")");
        buy.setOnClickListener(GiftDialogClick.create(this, dialog));
        dialog.findViewById(R.id.ali).setOnClickListener(GiftAliSelectClick.create(this, radioAli, radioWepay, radioCard));
        dialog.findViewById(R.id.wepay).setOnClickListener(GiftWeChatSelectClick.create(this, radioAli, radioWepay, radioCard));
        dialog.findViewById(R.id.card).setOnClickListener(GiftCardSelectClick.create(this, radioAli, radioWepay, radioCard));
        dialog.show();
    }

    @OnClick(R.id.add_video)
    public void addVideo(View view) {
        VideoRecorderActivity.start(this);
    }

    /**
     * The uid goes in as a long extra under "uid", the key onCreate reads back.
     */
    public static void start(Context context, long uid) {
        Intent intent = new Intent();
        intent.setClass(context, GiftActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * Sets the web-page mode and leaves only the card icon visible, so exactly one method looks
     * chosen.
     */
    final void selectCard(ImageView aliIcon, ImageView wepayIcon, ImageView cardIcon, View cardView) {
        payMode = 2;
        aliIcon.setVisibility(View.GONE);
        wepayIcon.setVisibility(View.GONE);
        cardIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress shown while fetching, copies the server's signed order fields into a
     * PayReq, and hands it to the WeChat app; packageX maps to packageValue.
     */
    void payByWeChat(IWXAPI wxApi, WeChatPay wechat) {
        hideProgress();
        PayReq req = new PayReq();
        req.appId = wechat.appid;
        req.partnerId = wechat.partnerid;
        req.prepayId = wechat.prepayid;
        req.nonceStr = wechat.noncestr;
        req.timeStamp = wechat.timestamp;
        req.sign = wechat.sign;
        req.packageValue = wechat.packageX;
        wxApi.sendReq(req);
    }

    /**
     * Hides the progress first, then runs a GiftPayTask for this activity with the order parameter
     * string from the server.
     */
    void payByAlipay(AliPay aliPay) {
        hideProgress();
        new GiftPayTask(GiftActivity.this).execute(aliPay.parameter);
    }


    void setSelectedGift(Gift gift) {
        this.selectedGift = gift;
        giftAdapter.notifyDataSetChanged();
    }

    /**
     * When WeChat is missing or too old, only a toast appears: no progress is shown and no request
     * is made.
     */
    private void sendGiftByWeChat(long gid, long uid) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, MMLoveApp.wxAppId);
        // lowest WeChat API level that supports payment
        boolean wechatInstalled = (wxApi.getWXAppSupportAPI() >= 570425345)
                ? true : false;
        if (!wechatInstalled) {
            Toast.makeText(this, "未安装微信 不能使用微信支付", Toast.LENGTH_SHORT).show();
        } else {
            showProgress("获取支付信息", false);
            WechatService wechatService = ApiClient.retrofit.create(WechatService.class);
            addSubscription(RxSchedulers.applySchedulers(
                    wechatService.gift(uid, gid)
            ).subscribe(GiftWeChatPayAction.create(this, wxApi), GiftErrorAction.create(this)));
        }
    }

    /**
     * Sets WeChat mode and leaves only the WeChat icon visible.
     */
    final void selectWeChat(ImageView aliIcon, ImageView wepayIcon, ImageView cardIcon, View wepayView) {
        payMode = 1;
        aliIcon.setVisibility(View.GONE);
        wepayIcon.setVisibility(View.VISIBLE);
        cardIcon.setVisibility(View.GONE);
    }

    /**
     * The TreeMap keeps the keys in sorted order, gid and then to_uid, when they are passed to the
     * web page at /alipay/gift.
     */
    private void sendGiftDirect(long gid, long uid) {
        Map<String, Object> m = new TreeMap<>();
        m.put("gid", gid);
        m.put("to_uid", uid);
        RequestParams.openWebPage(this, "/alipay/gift", m);
    }

    /**
     * Sets Alipay mode, which is also the default, and leaves only the Alipay icon visible.
     */
    final void selectAli(ImageView aliIcon, ImageView wepayIcon, ImageView cardIcon, View aliView) {
        payMode = 0;
        aliIcon.setVisibility(View.VISIBLE);
        wepayIcon.setVisibility(View.GONE);
        cardIcon.setVisibility(View.GONE);
    }

    /**
     * Lets the base class report the error, then hides the progress shown by the WeChat request.
     */
    final void onGiftError(Throwable err) {
        handleError(err);
        hideProgress();
    }

    /**
     * Shows a fixed failure toast instead of the error's details, then hides the progress.
     */
    final void onPayFailed(Throwable err) {
        Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_LONG).show();
        hideProgress();
    }

    /**
     * Only reports the error; it does not touch the progress dialog.
     */
    final void onSendError(Throwable err) {
        handleError(err);
    }

    /**
     * The subscription is registered through addSubscription; success and failure go to handlers
     * built from this activity.
     */
    public void loadGift(long uid) {
        addSubscription(RxSchedulers.applySchedulers(ApiClient.userService.gift(uid)).subscribe(GiftAction.create(this), GiftSendErrorAction.create(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gift);
        ButterKnife.bind(this);
        // The grid and the spacing decoration both use three columns, so their counts must change
        // together.
        WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(this, 3);
        gifts.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.spacing_gift_splash)));
        gifts.setLayoutManager(layoutManager);
        gifts.setAdapter(giftAdapter = new GiftGridAdapter(this));
        targetUid = getIntent().getLongExtra("uid", 0);
        // Compares the target with the logged-in user from the session; this needs a current
        // login.
        isSelf = (targetUid == SessionManager.getInstance().getLogin().uid);
        loadGift(targetUid);
        setTitle("送礼");

    }
}
