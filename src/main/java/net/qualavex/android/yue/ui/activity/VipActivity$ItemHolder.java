/*
 * Row holder for one VIP package in the VipActivity list. It shows the package name and price, and
 * a tap sends the user either to the gold top-up screen or to the purchase dialog, depending on
 * the gold balance in the activity's last loaded VIP data.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.bean.VIP;
import net.qualavex.android.yue.buygold.BuyGoldActivity;

class VipActivity$ItemHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.action)
    TextView action;

    final VipActivity activity;

    public VipActivity$ItemHolder(VipActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    final void onItemClick(VIP.GoodsEntity goods, View view) {
        try {
            // Reads activity.vip, which is null until the first load succeeds; the resulting
            // exception is caught below and only printed. A balance of 499 opens top-up, while 500
            // or more opens the dialog.
            if (activity.vip.header.remain < 500) {
                BuyGoldActivity.start(activity);
            } else {
                VipActivity.openBuyDialog(activity, goods);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindGoods(VIP.GoodsEntity goods) {
        this.name.setText(goods.name);
        this.price.setText(String.valueOf(goods.price));
        itemView.setOnClickListener(GoodsClickListener.create(this, goods));
    }
}
