/*
 * Shared click listener that passes every click to
 * BlindDateDetailActivity.FootHolder.onEmptyClick; it holds no state, so a single instance serves
 * all views.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;


final class BlindDateFootClickListener implements View.OnClickListener {

	private static final BlindDateFootClickListener INSTANCE = new BlindDateFootClickListener();

	private BlindDateFootClickListener() {}

	public static View.OnClickListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onClick(View view) {
		BlindDateDetailActivity.FootHolder.onEmptyClick(view);
	}
}
