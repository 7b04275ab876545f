/*
 * Runnable that calls VideoRecorderActivity.onRecordFinished when run, so ending a recording can
 * be posted for later execution.
 */
package net.qualavex.android.yue.ui.activity;


final class RecorderStopRunnable implements Runnable {
	private final VideoRecorderActivity activity;

	private RecorderStopRunnable(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(VideoRecorderActivity activity) {
		return new RecorderStopRunnable(activity);
	}

	@Override
	public void run() {
		activity.onRecordFinished();
	}
}
