/*
 * Forwards touch events to VideoRecorderActivity.onRecordTouch and returns its result, which tells
 * the view whether the event was consumed and the rest of the gesture should follow.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.MotionEvent;
import android.view.View;


final class VideoTouchListener implements View.OnTouchListener {
	private final VideoRecorderActivity activity;

	private VideoTouchListener(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	public static View.OnTouchListener create(VideoRecorderActivity activity) {
		return new VideoTouchListener(activity);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return activity.onRecordTouch(view, event);
	}
}
