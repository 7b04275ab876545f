/*
 * Screen listing letter-writing packages that are paid for in gold. loadMessage requests the data,
 * and deliverMessage hands it to showMessage, which stores it in message, sets the status line and
 * refreshes the adapter. A row tap opens a confirmation dialog whose confirm button leads to
 * buyGoods, and a successful buy shows a toast and reloads. The static helpers let same-package
 * listener classes reach the private methods. Nothing loads in onCreate: the first load comes from
 * onResume, and later loads come from resume and pull to refresh.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.bean.ErrorInfo;
import net.qualavex.android.yue.bean.PayMsg;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.PayService;
import net.qualavex.android.yue.ui.DividerItemDecoration;
import net.qualavex.android.yue.ui.WrapContentGridLayoutManager;
import net.qualavex.android.yue.ui.widget.DisableScrollRecyclerView;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Observable;

public class WriteLetterActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Last loaded data. It is null until the first load succeeds, and the item holders read its
     * balance.
     */
    PayMsg message;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;
    @Bind(R.id.gallery)
    DisableScrollRecyclerView gallery;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.state)
    TextView state;

    private LetterGoodsAdapter adapter;

    /**
     * Each call builds the service and subscribes again, registering the new subscription through
     * addSubscription.
     */
    private void loadMessage() {
        Observable<PayMsg> message = ApiClient.retrofit.create(PayService.class).message();
        addSubscription(RxSchedulers.applySchedulers(message)
                .subscribe(WritePayResultAction.create(this), WritePayErrorAction.create(this)));
    }

    public static void start(Context context) {
        // No extras are needed, because the screen fetches its own data.
        Intent starter = new Intent(context, WriteLetterActivity.class);
        context.startActivity(starter);
    }

    /**
     * Reloads to show the new status and balance, then hides the progress opened by buyGoods.
     */
    void onBuySuccess(ErrorInfo.InfoEntity infoEntity) {
        Toast.makeText(this, "购买成功", Toast.LENGTH_LONG).show();
        loadMessage();
        hideProgress();
    }

    private void showBuyDialog(PayMsg.GoodsEntity goods) {
        // The message puts the price first and the package name second. The purchase is on the
        // negative button and cancel on the neutral one.
        new AlertDialog.Builder(this)
                .setTitle("开通服务")
                .setMessage(String.format("%s开通%s写信服务", goods.price, goods.name))
                .setNegativeButton("开通服务", WriteLetterPurchaseListener.create(this, goods))
                .setNeutralButton("取消", DialogDismissListener.getInstance())
                .show();
    }

    /**
     * Only item.goods_id is sent to the server; dialog and which come from the button callback and
     * are unused.
     */
    final void buyGoods(PayMsg.GoodsEntity item, DialogInterface dialog, int which) {
        Observable<ErrorInfo.InfoEntity> buy = ApiClient.retrofit.create(PayService.class).buy(item.goods_id);
        showProgress("", false);
        addSubscription(RxSchedulers.applySchedulers(buy)
                .subscribe(WriteErrorInfoAction.create(this), WriteLoadErrorAction.create(this)));
    }
    /**
     * 显示写信状态
     */
    void showMessage(PayMsg message) {
        this.message = message;
        // Any vip_level above 0 shows only the label. Otherwise the text includes the balance; for
        // example, remain 120 gives "未开通 (120金币)".
        if (this.message.header.vip_level > 0) {
            this.state.setText(this.message.header.display_label);
        } else {
            this.state.setText("未开通" + " (" + this.message.header.remain + "金币)");
        }
        this.adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
    }

    // 静态入口，供同包的其他类调用私有方法
    static void deliverBuySuccess(WriteLetterActivity activity, ErrorInfo.InfoEntity infoEntity) {
        activity.onBuySuccess(infoEntity);
    }

    static void openBuyDialog(WriteLetterActivity activity, PayMsg.GoodsEntity goods) {
        activity.showBuyDialog(goods);
    }

    static void deliverMessage(WriteLetterActivity activity, PayMsg message) {
        activity.showMessage(message);
    }

    /**
     * 对话框的取消事件
     */
    static void onCancelClicked(DialogInterface dialog, int which) {
    }

    final void onLoadError(Throwable error) {
        handleError(error);
        hideProgress();
    }

    final void onBuyError(Throwable error) {
        // Stops the refresh spinner before reporting the error, so a failed request does not leave
        // it spinning.
        refreshLayout.setRefreshing(false);
        handleError(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_letter);
        ButterKnife.bind(this);
        this.setTitle("写信服务");
        // Looks the list up again by id instead of using the bound gallery field; both refer to
        // the same view.
        RecyclerView listView = (RecyclerView) findViewById(R.id.gallery);
        WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(this, 1);
        listView.addItemDecoration(new DividerItemDecoration(1, 0, 0));
        listView.setLayoutManager(layoutManager);
        adapter = new LetterGoodsAdapter(this);
        listView.setAdapter(adapter);
        // No load is started here; the data arrives from onResume, which always follows onCreate.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        loadMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so the status and balance are fetched again after
        // another screen has been shown.
        loadMessage();
    }
}
