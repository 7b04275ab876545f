package net.qualavex.android.yue.ui.activity;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Finishes the activity via closePage on any click of the toolbar navigation icon.
 */
final class NavigationClickListener implements View.OnClickListener {
	private final ToolbarActivity activity;

	private NavigationClickListener(ToolbarActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(ToolbarActivity activity) {
		return new NavigationClickListener(activity);
	}

	@Override
	@LambdaForm$Hidden
	public void onClick(View v) {
		activity.closePage(v);
	}
}
