/*
 * Rx error callback that casts the emitted value to Throwable and hands it to
 * WriteLetterActivity.onBuyError.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action1;

final class WritePayErrorAction implements Action1 {
	private final WriteLetterActivity activity;

	private WritePayErrorAction(WriteLetterActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(WriteLetterActivity activity) {
		return new WritePayErrorAction(activity);
	}

	@Override
	public void call(Object object) {
		activity.onBuyError((Throwable) object);
	}
}
