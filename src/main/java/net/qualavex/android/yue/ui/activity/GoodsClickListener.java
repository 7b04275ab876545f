/*
 * Ties one goods entry to a click: each instance keeps the VipActivity$ItemHolder and the
 * VIP.GoodsEntity it was created with, and hands both plus the clicked view to holder.onItemClick.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;


import net.qualavex.android.yue.bean.VIP;

final class GoodsClickListener implements View.OnClickListener {
	private final VipActivity$ItemHolder holder;
	private final VIP.GoodsEntity goods;

	private GoodsClickListener(VipActivity$ItemHolder holder, VIP.GoodsEntity goods) {
		this.holder = holder;
		this.goods = goods;
	}

	public static View.OnClickListener create(VipActivity$ItemHolder holder, VIP.GoodsEntity goods) {
		return new GoodsClickListener(holder, goods);
	}

	@Override
	public void onClick(View v) {
		holder.onItemClick(goods, v);
	}
}
