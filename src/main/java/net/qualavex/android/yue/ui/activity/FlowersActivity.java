/*
 * Shows how many flowers the user holds, loaded from PayService.flower(), above a single-column
 * list whose items open BuyGoldActivity. The request runs at creation and on every
 * swipe-to-refresh. Its result and error subscribers are built from this activity and registered
 * through addSubscription. showFlowers and onLoadError both stop the refresh spinner, so either
 * outcome ends a refresh. ItemHolder binds each row and routes its clicks back to an activity
 * method.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.bean.PayMsg;
import net.qualavex.android.yue.buygold.BuyGoldActivity;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.PayService;
import net.qualavex.android.yue.ui.DividerItemDecoration;
import net.qualavex.android.yue.ui.WrapContentGridLayoutManager;
import net.qualavex.android.yue.ui.widget.DisableScrollRecyclerView;
import net.qualavex.android.yue.util.RxSchedulers;

public class FlowersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.toolbar_title) TextView toolbarTitle;
    @Bind(R.id.actionbar_toolbar) Toolbar actionbarToolbar;

    @Bind(R.id.gallery) DisableScrollRecyclerView gallery;
    @Bind(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @Bind(R.id.state) TextView state;

    private FlowersItemAdapter adapter;
    /**
     * Package-visible and replaced on each successful load; it stays null until the first load
     * succeeds.
     */
    PayMsg payMsg;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, FlowersActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flowers);
        ButterKnife.bind(this);
        setTitle("鲜花");

        // This local shadows the bound gallery field; both point to the same R.id.gallery view.
        RecyclerView gallery = (RecyclerView) findViewById(R.id.gallery);
        // A span count of 1 gives a grid with one column, so it lays out like a vertical list.
        WrapContentGridLayoutManager galleryLayoutManager = new WrapContentGridLayoutManager(this, 1);
        gallery.addItemDecoration(new DividerItemDecoration(RecyclerView.VERTICAL, 0, 0));
        gallery.setLayoutManager(galleryLayoutManager);
        adapter = new FlowersItemAdapter(this);
        gallery.setAdapter(adapter);

        // Starts before the refresh listener is attached, so the first load is not a
        // user-triggered refresh.
        loadFlowers();

        refreshLayout.setOnRefreshListener(this);
    }

    private void loadFlowers() {
        // A new service is created for each call, so every refresh issues a fresh request.
        PayService payService = ApiClient.retrofit.create(PayService.class);
        addSubscription(RxSchedulers.applySchedulers(payService.flower())
                .subscribe(FlowersPayCallback.create(this), FlowersErrorCallback.create(this)));
    }

    final void onLoadError(Throwable e) {
        handleError(e);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Static bridge to the instance method for classes in this package.
     */
    static void showFlowers(FlowersActivity flowersActivity, PayMsg payMsg) {
        flowersActivity.showFlowers(payMsg);
    }

    void showFlowers(PayMsg payMsg) {
        this.payMsg = payMsg;
        // payMsg.header must be non-null. With flower = 3 the label reads "3朵鲜花 (20金币=1鲜花)".
        state.setText(this.payMsg.header.flower+"朵鲜花 (20金币=1鲜花)");
        // The full data-set notification runs after payMsg is replaced, so rows rebind against the
        // new data.
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void onRefresh() {
        loadFlowers();
    }

    /**
     * Keeps its activity so clicks can start BuyGoldActivity from that context.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.name) TextView name;
        @Bind(R.id.price) TextView price;
        @Bind(R.id.action) TextView action;

        final FlowersActivity activity;

        public ItemHolder(FlowersActivity activity, View itemView) {
            super(itemView);
            this.activity = activity;
            ButterKnife.bind(this, itemView);
        }

        /**
         * goodEntity is not read: every row gets the same fixed name, and price and action are
         * left as the layout sets them.
         */
        public void bind(PayMsg.GoodsEntity goodEntity) {
            name.setText("购买金币");
            itemView.setOnClickListener(FlowersItemClickListener.create(this));
        }

        /**
         * Any exception from starting the activity is printed instead of propagating out of the
         * click handler.
         */
        void onBuyClick(View view) {
            try {
                BuyGoldActivity.start(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Static bridge so that FlowersItemClickListener can reach the instance handler.
         */
        static void onBuyClick(ItemHolder holder, View view) {
            holder.onBuyClick(view);
        }

    }
}
