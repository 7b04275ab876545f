/*
 * Dialog button handler that calls WriteLetterActivity.buyGoods with the dialog, the pressed
 * button index and the goods captured at creation.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.DialogInterface;


import net.qualavex.android.yue.bean.PayMsg;

final class WriteLetterPurchaseListener implements DialogInterface.OnClickListener {
	private final WriteLetterActivity activity;

	private final PayMsg.GoodsEntity goods;

	private WriteLetterPurchaseListener(WriteLetterActivity activity, PayMsg.GoodsEntity goods) {
		this.activity = activity;
		this.goods = goods;
	}

	public static DialogInterface.OnClickListener create(WriteLetterActivity activity, PayMsg.GoodsEntity goods) {
		return new WriteLetterPurchaseListener(activity, goods);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The goods is fixed when the listener is built, so the purchase refers to the entry the
		// dialog was shown for.
		activity.buyGoods(goods, dialog, which);
	}
}
