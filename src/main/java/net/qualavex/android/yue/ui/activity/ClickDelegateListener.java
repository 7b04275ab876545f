package net.qualavex.android.yue.ui.activity;

import android.view.View;


/**
 * Click listener delegating to openProfile on the adapter, passing the clicked view unchanged.
 */
final class ClickDelegateListener implements View.OnClickListener {

	private final BlindDateGalleryAdapter target;

	private ClickDelegateListener(BlindDateGalleryAdapter target) {
		this.target = target;
	}

	public static View.OnClickListener create(BlindDateGalleryAdapter target) {
		return new ClickDelegateListener(target);
	}

	@Override
	public void onClick(View p1) {
		target.openProfile(p1);
	}
}
