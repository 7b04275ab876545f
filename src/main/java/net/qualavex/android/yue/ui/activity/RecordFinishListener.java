/*
 * Passes the widget's finish callback to VideoRecorderActivity.onLayoutReady; the class shares its
 * simple name with the widget interface it implements, so that interface is written in full.
 */
package net.qualavex.android.yue.ui.activity;


final class RecordFinishListener implements net.qualavex.android.yue.ui.widget.RecordFinishListener {
	private final VideoRecorderActivity activity;

	private RecordFinishListener(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	public static net.qualavex.android.yue.ui.widget.RecordFinishListener create(VideoRecorderActivity activity) {
		return new RecordFinishListener(activity);
	}

	@Override
	public void onFinished() {
		activity.onLayoutReady();
	}
}
