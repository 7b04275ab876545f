/*
 * Calls VideoRecorderActivity.done with the clicked view; the debouncing base class calls doClick
 * and drops clicks that arrive in rapid succession, so one tap burst runs done once.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DoneClickListener extends DebouncingOnClickListener {
	final VideoRecorderActivity$$ViewBinder binder;
	final VideoRecorderActivity activity;

	DoneClickListener(VideoRecorderActivity$$ViewBinder binder, VideoRecorderActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.done(view);
	}

}
