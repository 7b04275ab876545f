/*
 * Calls UpdateProfileActivity.submit with the clicked view; the debouncing base class drops rapid
 * repeat taps, so a double tap submits once through this listener.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
	final UpdateProfileActivity$$ViewBinder binder;
	final UpdateProfileActivity activity;

	SubmitClickListener(UpdateProfileActivity$$ViewBinder binder, UpdateProfileActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.submit(view);
	}

}
