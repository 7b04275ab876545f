/*
 * Handles the toolbar's navigation button by calling closePage on the owning ToolbarActivity,
 * which finishes that activity.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;


final class NavigationClickListener implements View.OnClickListener {
	private final ToolbarActivity activity;

	private NavigationClickListener(ToolbarActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(ToolbarActivity activity) {
		return new NavigationClickListener(activity);
	}

	@Override
	public void onClick(View v) {
		activity.closePage(v);
	}
}
