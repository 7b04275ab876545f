package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.bean.PayMsg;
import net.qualavex.android.yue.buygold.BuyGoldActivity;

/**
 * Every row shows the same fixed label and opens the gold purchase screen, whatever goods entity
 * it is bound to.
 */
class FlowersActivity$ItemHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.name) TextView name;
    @Bind(R.id.price) TextView price;
    @Bind(R.id.action) TextView action;

    final FlowersActivity activity;

    public FlowersActivity$ItemHolder(FlowersActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    public void bind(PayMsg.GoodsEntity goodEntity) {
        name.setText("购买金币");
        itemView.setOnClickListener(FlowersItemClickListener.create(this));
    }

    /**
     * A failure while starting the purchase screen is printed and swallowed, so a tap never
     * crashes the list.
     */
    void onBuyClick(View view) {
        try {
            BuyGoldActivity.start(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point for the click listener to reach the private onBuyClick.
     */
    static void onBuyClick(FlowersActivity$ItemHolder holder, View view) {
        holder.onBuyClick(view);
    }

}
