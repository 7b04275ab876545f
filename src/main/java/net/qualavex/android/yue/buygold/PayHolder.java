/*
 * Builds the payment panel of the gold purchase screen and starts the chosen payment. The
 * constructor inflates the layout, binds views, plays a gif and sets up two three-column grids,
 * one of channels and one of price labels. setCharge stores the Charge whose checked flags hold
 * the whole selection state; taps in ItemHolder and PriceHolder rewrite those flags and refresh
 * both grids. On submit, pay2 reads the checked channel and price and hands off to WeChat, the
 * Alipay SDK or a web page, so setCharge must have run first.
 */
package net.qualavex.android.yue.buygold;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.bean.AliPay;
import net.qualavex.android.yue.bean.Charge;
import net.qualavex.android.yue.bean.WeChatPay;
import net.qualavex.android.yue.net.AlipaySdk;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.RequestParams;
import net.qualavex.android.yue.net.WechatService;
import net.qualavex.android.yue.ui.WrapContentGridLayoutManager;
import net.qualavex.android.yue.ui.widget.GridSpacingItemDecoration;
import net.qualavex.android.yue.ui.widget.PayItem;
import net.qualavex.android.yue.util.AppInstallChecker;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Subscription;

public class PayHolder {
    /**
     * Shared by every ItemHolder; while it is 0 the width check in the ItemHolder constructor
     * never passes.
     */
    static int minTextWidth = 0;
    ItemAdapter payAdapter;
    PriceAdapter priceAdapter;
    View rootView;
    @Bind(R.id.gif_gold) ImageView gifGold;
    @Bind(R.id.submit) LinearLayout submit;
    @Bind(R.id.pay) LinearLayout pay;
    @Bind(R.id.pays) RecyclerView pays;
    @Bind(R.id.prices) RecyclerView prices;
    BuyGoldActivity activity;
    /**
     * Selection state lives here: the holders rewrite the checked fields of the pay entries and
     * their price labels in place, and pay2 reads them.
     */
    Charge charge;

    public PayHolder(BuyGoldActivity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.buy_gold_pay, null);
        // Binding must come before the next lines, which dereference gifGold, pays and prices.
        ButterKnife.bind(this, rootView);
        Glide.with(gifGold.getContext()).load(R.raw.gold).asGif().into(gifGold);
        // Span 3 matches the decoration's 3 and the holders' position 0 and position 2 weighting,
        // which are the first and last cells of the first row.
        WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(pays.getContext(), 3);
        pays.addItemDecoration(new GridSpacingItemDecoration(3, 0));
        pays.setLayoutManager(layoutManager);
        payAdapter = new ItemAdapter(this);
        pays.setAdapter(payAdapter);
        this.activity = activity;

        WrapContentGridLayoutManager priceLayoutManager = new WrapContentGridLayoutManager(pays.getContext(), 3);
        prices.addItemDecoration(new GridSpacingItemDecoration(3, 0));
        prices.setLayoutManager(priceLayoutManager);
        priceAdapter = new PriceAdapter(this);
        prices.setAdapter(priceAdapter);
    }

    @OnClick(R.id.submit)
    public void submit(View view) {
        pay2();
    }

    /**
     * Walks every pay entry and every checked price label inside each checked entry, then branches
     * on the channel string; alipay checked with labels 10 (0) and 30 (1) calls payAlipay(30). An
     * unknown channel, or an entry with no checked label, starts nothing.
     */
    private void pay2() {
        for (Charge.PayEntity entity : charge.pay) {
            if (entity.checked == 1) {
                for (Charge.PayEntity.PriceLabelEntity entity1 : entity.price_label) {
                    if (entity1.checked == 1) {
                        if ("alipay".equals(entity.channel)) {
                            payAlipay(entity1.money);
                        } else if ("wepay".equals(entity.channel)) {
                            payWeChat(entity1.money);
                        } else if ("creditcard".equals(entity.channel)) {
                            requestPayment(entity1.money, entity.channel);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the server for prepay data for the amount and opens WeChat with it, but only when the
     * installed app reports a high enough API level.
     */
    private void payWeChat(int money) {
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, MMLoveApp.wxAppId);
        // lowest WeChat API level accepted for payment
        boolean wxSdkVersionSupport = api.getWXAppSupportAPI() >= 570425345;
        if (!wxSdkVersionSupport) {
            Toast.makeText(activity, "未安装微信 不能使用微信支付", Toast.LENGTH_SHORT).show();
        } else {
            // The progress shown here is hidden by startWeChatPay on success and by handlePayError
            // on failure.
            activity.showProgress("获取支付信息", false);
            Subscription subscribe = RxSchedulers.<WeChatPay>applySchedulers(ApiClient.retrofit.create(WechatService.class).pay(String.valueOf(money), 1L)).subscribe(weChatPay -> {
                startWeChatPay(api, weChatPay);
            }, throwable -> {
                handlePayError(throwable);
            });
            activity.addSubscription(subscribe);
        }
    }

    /**
     * Copies the server's reply field by field into a PayReq, sign included, so the request
     * carries exactly what the server returned.
     */
    private void startWeChatPay(IWXAPI api, WeChatPay weChatPay) {
        activity.hideProgress();
        PayReq payReq = new PayReq();
        payReq.appId = weChatPay.appid;
        payReq.partnerId = weChatPay.partnerid;
        payReq.prepayId = weChatPay.prepayid;
        payReq.nonceStr = weChatPay.noncestr;
        payReq.timeStamp = weChatPay.timestamp;
        payReq.sign = weChatPay.sign;
        payReq.packageValue = weChatPay.packageX;
        api.sendReq(payReq);
    }

    /**
     * WeChat failures go through the activity's own error handling, while Alipay failures show a
     * fixed toast.
     */
    private void handlePayError(Throwable throwable) {
        activity.handleError(throwable);
        activity.hideProgress();
    }

    /**
     * When the Alipay app is not installed, falls back to the web payment page with channel
     * alipay. Otherwise it fetches an order parameter from the server and passes it to AlipayTask.
     */
    private void payAlipay(int money) {
        boolean check = AppInstallChecker.isAlipayInstalled(activity);
        if (!check) {
            requestPayment(money, "alipay");
        } else {
            activity.showProgress("", false);
            Subscription alipay = RxSchedulers.<AliPay>applySchedulers(ApiClient.retrofit.create(AlipaySdk.class).pay(String.valueOf(money), 1L)).subscribe(aliPay -> {
                startAliPay(aliPay);
            }, throwable -> showPayError(throwable));
            activity.addSubscription(alipay);
        }
    }

    /**
     * The throwable's detail is dropped; the user sees only the fixed failure text.
     */
    private void showPayError(Throwable throwable) {
        Toast.makeText(activity.getApplicationContext(), "支付失败", Toast.LENGTH_LONG).show();
        activity.hideProgress();
    }

    private void requestPayment(int money, String channel) {
        // A TreeMap keeps keys sorted, so 30 by card reaches openWebPage as
        // channelType=creditcard, fee=30, gid=1; gid is the string "1" here, but the service calls
        // pass 1L.
        Map<String, Object> args = new TreeMap<>();
        args.put("fee", money);
        args.put("gid", "1");
        args.put("channelType", channel);
        RequestParams.openWebPage(activity, "/alipay/pay", args);
    }

    private void startAliPay(AliPay aliPay) {
        // Progress is hidden before the task starts; the task gets this holder and the single
        // parameter string from the server.
        activity.hideProgress();
        AlipayTask task = new AlipayTask(this);
        task.execute((Object[]) new String[]{aliPay.parameter});
    }

    /**
     * Notifies only the channel grid's adapter; the price grid is not touched.
     */
    final void refreshPays() {
        payAdapter.notifyDataSetChanged();
    }

    /**
     * Notifies the channel grid now and again 100 ms later through rootView's queue, so its cells
     * bind twice; the price grid is not notified here.
     */
    public void setCharge(Charge charge) {
        this.charge = charge;
        payAdapter.notifyDataSetChanged();
        rootView.postDelayed(() -> {
            refreshPays();
        }, 100);
    }

    /**
     * One payment-channel cell; a tap makes its channel the only checked one.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.icon) ImageView icon;
        @Bind(R.id.radio) ImageView radio;
        @Bind(R.id.text) TextView text;
        //用于让文字居中的空白View
        @Bind(R.id.s1) View s1;
        @Bind(R.id.s2) View s2;
        @Bind(R.id.h1) View h1;
        @Bind(R.id.h2) View h2;
        final PayHolder owner;

        public ItemHolder(PayHolder owner, View itemView) {
            super(itemView);
            this.owner = owner;
            ButterKnife.bind(this, itemView);
            // An item view that has not been measured yet reports width 0, so any positive
            // minTextWidth widens the text here.
            if (minTextWidth > text.getMeasuredWidth()) {
                ViewGroup.LayoutParams params = text.getLayoutParams();
                params.width = minTextWidth;
                text.setLayoutParams(params);
            }
        }

        public void bind(int position, Charge.PayEntity item) {
            text.setText(item.channel_name);
            // Adds a new WidthLayoutListener for this holder on every bind, including each rebind
            // of a recycled holder.
            text.getViewTreeObserver().addOnGlobalLayoutListener(new WidthLayoutListener(this));
            if (item.checked == 1) {
                radio.setImageResource(R.mipmap.icon_pay_checked);
            } else {
                radio.setImageDrawable(null);
            }
            showChannelIcon(item);
            // The lambda captures this item, so the cell selects whatever entry it was last bound
            // to.
            itemView.setOnClickListener(v -> selectEntity(item, v));

            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) s1.getLayoutParams();
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) s2.getLayoutParams();
            // Weights for s1 and s2 are 3:1 at position 0, 1:3 at position 2 and 1:1 elsewhere.
            // Every branch writes both, so a recycled holder drops its previous values.
            if (position == 0) {
                lp1.weight = 3;
                lp2.weight = 1;
            } else if (position == 2) {
                lp1.weight = 1;
                lp2.weight = 3;
            } else {
                lp1.weight = 1;
                lp2.weight = 1;
            }
            s1.setLayoutParams(lp1);
            s2.setLayoutParams(lp2);
        }

        /**
         * A channel other than these three leaves the icon as it was, which for a recycled holder
         * is the previous row's icon.
         */
        private void showChannelIcon(Charge.PayEntity item) {
            switch (item.channel) {
                case "alipay":
                    icon.setImageResource(R.mipmap.icon_pay_ali);
                    break;
                case "wepay":
                    icon.setImageResource(R.mipmap.icon_pay_wechat);
                    break;
                case "creditcard":
                    icon.setImageResource(R.mipmap.icon_pay_card);
                    break;
            }
        }

        /**
         * Clears every channel's checked flag in the shared charge and then checks the tapped one,
         * leaving only that channel checked; price labels keep their own flags. Both adapters are
         * notified.
         */
        void selectEntity(Charge.PayEntity item, View view) {
            Iterator<Charge.PayEntity> iterator = owner.charge.pay.iterator();
            while (iterator.hasNext()) {
                Charge.PayEntity store = iterator.next();
                store.checked = 0;
            }
            item.checked = 1;
            owner.payAdapter.notifyDataSetChanged();
            owner.priceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One price-label cell; the checked label within a channel is that channel's price choice.
     */
    static class PriceHolder extends RecyclerView.ViewHolder {
        final PayHolder owner;
        @Bind(R.id.p1) PayItem p1;
        @Bind(R.id.s1) View s1;
        @Bind(R.id.s2) View s2;

        public PriceHolder(PayHolder owner, View itemView) {
            super(itemView);
            this.owner = owner;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Splits the title on 元, so 30元300 shows price 30元 and gold 300. The title needs text
         * after the first 元 because splits[1] is read; any later pieces are ignored.
         */
        public void bind(int position, Charge.PayEntity item, Charge.PayEntity.PriceLabelEntity charge) {
            String[] splits = charge.title.split("元");
            p1.price.setText(splits[0] + "元");
            p1.gold.setText(splits[1]);
            if (charge.checked == 1) {
                p1.checked.setImageResource(R.mipmap.icon_pay_checked);
            } else {
                p1.checked.setImageDrawable(null);
            }
            // Captures both the channel and the label, so selectPrice clears flags only within
            // that channel's list.
            itemView.setOnClickListener(v -> selectPrice(item, charge, v));

            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) s1.getLayoutParams();
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) s2.getLayoutParams();
            if (position == 0) {
                lp1.weight = 3;
                lp2.weight = 1;
            } else if (position == 2) {
                lp1.weight = 1;
                lp2.weight = 3;
            } else {
                lp1.weight = 1;
                lp2.weight = 1;
            }
            s1.setLayoutParams(lp1);
            s2.setLayoutParams(lp2);
        }

        /**
         * Resets every label of this channel and checks the tapped one, leaving other channels'
         * price choices as they were; pay2 reads only the labels of the checked channel.
         */
        void selectPrice(Charge.PayEntity item, Charge.PayEntity.PriceLabelEntity charge, View view) {
            Iterator<Charge.PayEntity.PriceLabelEntity> iterator = item.price_label.iterator();
            while (iterator.hasNext()) {
                Charge.PayEntity.PriceLabelEntity store = iterator.next();
                store.checked = 0;
            }
            charge.checked = 1;
            owner.payAdapter.notifyDataSetChanged();
            owner.priceAdapter.notifyDataSetChanged();
        }
    }
}
