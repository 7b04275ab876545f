/*
 * Created only through create, which returns it as a plain View.OnClickListener; it keeps one
 * adapter, and every click goes to that adapter's openProfile.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;


/**
 * Click listener delegating to openProfile on the adapter, passing the clicked view unchanged.
 */
final class BlindDateGalleryClickListener implements View.OnClickListener {

	private final BlindDateGalleryAdapter target;

	private BlindDateGalleryClickListener(BlindDateGalleryAdapter target) {
		this.target = target;
	}

	public static View.OnClickListener create(BlindDateGalleryAdapter target) {
		return new BlindDateGalleryClickListener(target);
	}

	@Override
	public void onClick(View view) {
		target.openProfile(view);
	}
}
