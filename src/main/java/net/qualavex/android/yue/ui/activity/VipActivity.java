/*
 * Screen that lists VIP packages and buys one with gold. loadVip requests the VIP data through the
 * Retrofit service, and deliverVip hands loaded data to showVip, which stores it in vip, writes
 * the status line and refreshes the adapter. A row tap opens a confirmation dialog whose confirm
 * button leads to buyGoods, and a successful buy shows a toast and reloads. The static helpers let
 * same-package listener classes reach the private methods. Data is loaded on create, on every
 * resume and on each pull to refresh.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.bean.ErrorInfo;
import net.qualavex.android.yue.bean.VIP;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.PayService;
import net.qualavex.android.yue.ui.DividerItemDecoration;
import net.qualavex.android.yue.ui.WrapContentGridLayoutManager;
import net.qualavex.android.yue.ui.widget.DisableScrollRecyclerView;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Observable;

public class VipActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.state)
    TextView state;
    /**
     * Last loaded VIP data. It is null until the first successful load, and the item holders read
     * its balance to decide between top-up and purchase.
     */
    VIP vip;
    @Bind(R.id.gallery)
    DisableScrollRecyclerView gallery;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private VipGoodsAdapter adapter;

    /**
     * Each call builds the service and subscribes again, registering the new subscription through
     * addSubscription. Success and failure go to callback objects built from this activity.
     */
    private void loadVip() {
        Observable<VIP> vip = ApiClient.retrofit.create(PayService.class).vip();
        addSubscription(RxSchedulers.applySchedulers(vip)
                .subscribe(VipResultAction.create(this), VipPayErrorAction.create(this)));
    }

    /**
     * Uses an explicit intent with no extras, since the screen fetches its own data.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, VipActivity.class);
        context.startActivity(starter);
    }

    /**
     * Reloads so the status line and balance reflect the purchase, then hides the progress that
     * buyGoods opened.
     */
    void onBuySuccess(ErrorInfo.InfoEntity infoEntity) {
        Toast.makeText(this, "购买成功", Toast.LENGTH_LONG).show();
        loadVip();
        hideProgress();
    }

    private void showBuyDialog(VIP.GoodsEntity goods) {
        // The message puts the price first and the name second. The purchase action sits on the
        // negative button and cancel on the neutral one.
        new AlertDialog.Builder(this)
                .setTitle("开通服务")
                .setMessage(String.format("%s开通%sVIP服务", goods.price, goods.name))
                .setNegativeButton("开通服务", GoodsPurchaseListener.create(this, goods))
                .setNeutralButton("取消", VipDialogCancelListener.getInstance())
                .show();
    }

    /**
     * Only item.goods_id is sent to the server; dialog and which come from the button callback and
     * are unused. Progress is shown before the request is subscribed.
     */
    final void buyGoods(VIP.GoodsEntity item, DialogInterface dialog, int which) {
        Observable<ErrorInfo.InfoEntity> buy = ApiClient.retrofit.create(PayService.class).buy(item.goods_id);
        showProgress("", false);
        addSubscription(RxSchedulers.applySchedulers(buy)
                .subscribe(VipErrorInfoAction.create(this), VipLoadErrorAction.create(this)));
    }
    /**
     * 显示VIP状态
     */
    void showVip(VIP vip) {
        this.vip = vip;
        // With display_label "Gold" and remain 800, the text reads "Gold (800金币)".
        this.state.setText(String.format("%s (%s金币)", vip.header.display_label, vip.header.remain));
        this.adapter.notifyDataSetChanged();
        // Stops the pull-to-refresh spinner that onRefresh may have started.
        refreshLayout.setRefreshing(false);
    }

    // 静态入口，供同包的其他类调用私有方法
    static void deliverBuySuccess(VipActivity activity, ErrorInfo.InfoEntity infoEntity) {
        activity.onBuySuccess(infoEntity);
    }

    static void openBuyDialog(VipActivity activity, VIP.GoodsEntity goods) {
        activity.showBuyDialog(goods);
    }

    static void deliverVip(VipActivity activity, VIP vip) {
        activity.showVip(vip);
    }

    /**
     * 对话框取消事件
     */
    static void onCancelClicked(DialogInterface dialog, int which) {

    }

    /**
     * Only hides the progress; this path shows no message to the user.
     */
    final void onLoadError(Throwable error) {
        hideProgress();
    }

    /**
     * Also stops the refresh spinner, so a failed request does not leave it spinning.
     */
    final void onBuyError(Throwable error) {
        handleError(error);
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);

        // A one-column grid, so the packages appear as a single list.
        WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(this, 1);
        gallery.addItemDecoration(new DividerItemDecoration(1, 0, 0));
        gallery.setLayoutManager(layoutManager);
        this.adapter = new VipGoodsAdapter(this);
        gallery.setAdapter(adapter);
        this.setTitle("尊贵VIP");
        // onResume runs right after onCreate and loads again, so opening the screen issues two
        // requests.
        loadVip();

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        loadVip();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadVip();
    }
}
