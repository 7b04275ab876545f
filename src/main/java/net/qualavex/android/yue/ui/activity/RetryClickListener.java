/*
 * Calls VideoRecorderActivity.retry with the clicked view; the debouncing base class drops rapid
 * repeat taps, so one tap burst runs retry once.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RetryClickListener extends DebouncingOnClickListener {
	final VideoRecorderActivity$$ViewBinder binder;
	final VideoRecorderActivity activity;

	RetryClickListener(VideoRecorderActivity$$ViewBinder binder, VideoRecorderActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.retry(view);
	}

}
