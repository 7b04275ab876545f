/*
 * Shows the buy-gold screen. onCreate inflates the layout and builds the pay and free panels once.
 * Every onResume requests pay/charge again, with a success action and an error action both created
 * with this activity. showCharge updates the panels and re-lays out the container in the order the
 * server gives, and activity results are passed on to the free panel for its share callbacks.
 */
package net.qualavex.android.yue.buygold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualavex.hljy.R;

import java.util.Arrays;
import java.util.List;

import net.qualavex.android.yue.bean.Charge;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.PayService;
import net.qualavex.android.yue.ui.activity.ToolbarActivity;
import net.qualavex.android.yue.util.RxSchedulers;

/**
 * Buy-gold screen: the balance, the pay channels with their prices (PayHolder) and the free-gold
 * share rows (FreeHolder), all read from pay/charge.
 */
public class BuyGoldActivity extends ToolbarActivity {

    /**
     * The container whose children are rebuilt on every load.
     */
    LinearLayout content;
    TextView gold;
    PayHolder payHolder;
    FreeHolder freeHolder;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BuyGoldActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_gold);
        setTitle("购买金币");
        content = (LinearLayout) findViewById(R.id.content);
        gold = (TextView) findViewById(R.id.gold);
        // The holders are built after setContentView, because each one inflates its own panel with
        // this activity.
        payHolder = new PayHolder(this);
        freeHolder = new FreeHolder(this);
    }

    /**
     * A payment finishes in another app, so the balance is read again on every return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCharge();
    }

    private void loadCharge() {
        // A new request starts on every resume, and the subscription is handed to addSubscription.
        addSubscription(RxSchedulers.applySchedulers(ApiClient.retrofit.create(PayService.class).charge())
                .subscribe(BuyGoldChargeAction.create(this), BuyGoldErrorAction.create(this)));
    }

    /**
     * The sections are shown in the order the server lists them: "wealth" (the balance), "pay"
     * and "free". The panels are added only here, after setCharge, because their adapters read the
     * charge.
     */
    void showCharge(Charge charge) {
        hideProgress();
        // With no wealth in the response, the balance text keeps whatever it showed before.
        if (charge.wealth != null) {
            gold.setText("金币余额: " + charge.wealth.remain);
        }
        payHolder.setCharge(charge);
        freeHolder.setFree(charge.free);
        // Example: an order of ["pay","wealth"] puts the prices above the balance and leaves out
        // the free panel. Unknown names are skipped, and a name listed twice would add a view that
        // already has a parent, which addView rejects with an exception.
        List<String> order = charge.order != null ? charge.order : Arrays.asList("wealth", "pay", "free");
        // Detaches the views added by the previous load, so they can be added again on this one.
        content.removeAllViews();
        for (String section : order) {
            if ("wealth".equals(section)) {
                content.addView(gold);
            } else if ("pay".equals(section)) {
                content.addView(payHolder.rootView);
            } else if ("free".equals(section)) {
                content.addView(freeHolder.rootView);
            }
        }
    }

    void onLoadError(Throwable throwable) {
        hideProgress();
        handleError(throwable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the Weibo authorization and the QQ share can get their answers.
        freeHolder.onActivityResult(requestCode, resultCode, data);
    }
}
