/*
 * Dialog button handler that calls VipActivity.buyGoods with the dialog, the pressed button index
 * and the goods captured at creation.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;


import net.qualavex.android.yue.bean.VIP;

final class GoodsPurchaseListener implements DialogInterface.OnClickListener {
	private final VipActivity activity;

	private final VIP.GoodsEntity goods;

	private GoodsPurchaseListener(VipActivity activity, VIP.GoodsEntity goods) {
		this.activity = activity;
		this.goods = goods;
	}

	public static DialogInterface.OnClickListener create(VipActivity activity, VIP.GoodsEntity goods) {
		return new GoodsPurchaseListener(activity, goods);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The goods is fixed when the listener is built, so the purchase refers to the entry the
		// dialog was shown for.
		activity.buyGoods(goods, dialog, which);
	}
}
