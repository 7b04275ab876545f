/*
 * Click handler for one goods row on the letter screen: it keeps the row's
 * WriteLetterActivity$ItemHolder and its PayMsg.GoodsEntity, and passes both with the clicked view
 * to holder.onItemClick.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;


import net.qualavex.android.yue.bean.PayMsg;

final class LetterGoodsClickListener implements View.OnClickListener {
	private final WriteLetterActivity$ItemHolder holder;
	private final PayMsg.GoodsEntity goods;

	private LetterGoodsClickListener(WriteLetterActivity$ItemHolder holder, PayMsg.GoodsEntity goods) {
		this.holder = holder;
		this.goods = goods;
	}

	public static View.OnClickListener create(WriteLetterActivity$ItemHolder holder, PayMsg.GoodsEntity goods) {
		return new LetterGoodsClickListener(holder, goods);
	}

	@Override
	public void onClick(View v) {
		holder.onItemClick(goods, v);
	}
}
