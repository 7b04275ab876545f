/*
 * Rx error callback that casts the emitted value to Throwable and hands it to
 * WriteLetterActivity.onLoadError.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action1;

final class WriteLoadErrorAction implements Action1 {
	private final WriteLetterActivity activity;

	private WriteLoadErrorAction(WriteLetterActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(WriteLetterActivity activity) {
		return new WriteLoadErrorAction(activity);
	}

	@Override
	public void call(Object object) {
		activity.onLoadError((Throwable) object);
	}
}
