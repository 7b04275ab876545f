/*
 * Rx callback that casts each emitted value to PayMsg and passes it to
 * WriteLetterActivity.showMessage, which sets the message the goods adapter reads.
 */
package net.qualavex.android.yue.ui.activity;


import net.qualavex.android.yue.bean.PayMsg;

import rx.functions.Action1;

final class WritePayResultAction implements Action1 {
	private final WriteLetterActivity activity;

	private WritePayResultAction(WriteLetterActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(WriteLetterActivity activity) {
		return new WritePayResultAction(activity);
	}

	@Override
	public void call(Object object) {
		activity.showMessage((PayMsg) object);
	}
}
