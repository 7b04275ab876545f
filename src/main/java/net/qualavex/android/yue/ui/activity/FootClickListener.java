/*
 * Routes a click on the view it is set on to onVipClick of the BlindDateDetailActivity.FootHolder
 * it was created for, passing the clicked view.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;


final class FootClickListener implements View.OnClickListener {
	private final BlindDateDetailActivity.FootHolder holder;

	private FootClickListener(BlindDateDetailActivity.FootHolder holder) {
		this.holder = holder;
	}

	public static View.OnClickListener create(BlindDateDetailActivity.FootHolder holder) {
		return new FootClickListener(holder);
	}

	@Override
	public void onClick(View v) {
		holder.onVipClick(v);
	}
}
