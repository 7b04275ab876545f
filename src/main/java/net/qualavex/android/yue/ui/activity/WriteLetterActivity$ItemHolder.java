/*
 * Row holder for one letter-writing package. It shows the name and price, and on tap it compares
 * the gold balance in the activity's last loaded data with the package price to open either the
 * purchase dialog or the top-up screen.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.bean.PayMsg;
import net.qualavex.android.yue.buygold.BuyGoldActivity;

class WriteLetterActivity$ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.action)
        TextView action;
        @Bind(R.id.price)
        TextView price;

    final WriteLetterActivity activity;

    public WriteLetterActivity$ItemHolder(WriteLetterActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    final void onItemClick(PayMsg.GoodsEntity gold, View view) {
        try {
            // The price is text with a 金币 suffix, so "300金币" becomes 300. A non-numeric price, or
            // message still null before the first load, throws an exception that the catch only
            // prints. A balance equal to the price is enough to buy.
            long goldMsg = Long.parseLong(gold.price.replace("金币", ""));
            if (activity.message.header.remain >= goldMsg) {
                WriteLetterActivity.openBuyDialog(activity, gold);
            } else {
                BuyGoldActivity.start(action.getContext());
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public void bindGoods(PayMsg.GoodsEntity goods) {
        this.name.setText(goods.name);
        this.price.setText(String.valueOf(goods.price));
        itemView.setOnClickListener(LetterGoodsClickListener.create(this, goods));
    }
}
