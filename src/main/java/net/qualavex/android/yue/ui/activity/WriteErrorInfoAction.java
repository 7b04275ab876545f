/*
 * Rx callback that casts each emitted value to ErrorInfo.InfoEntity and passes it to
 * WriteLetterActivity.onBuySuccess; a value of another type throws ClassCastException.
 */
package net.qualavex.android.yue.ui.activity;


import net.qualavex.android.yue.bean.ErrorInfo;

import rx.functions.Action1;

final class WriteErrorInfoAction implements Action1 {
	private final WriteLetterActivity activity;

	private WriteErrorInfoAction(WriteLetterActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(WriteLetterActivity activity) {
		return new WriteErrorInfoAction(activity);
	}

	@Override
	public void call(Object object) {
		activity.onBuySuccess((ErrorInfo.InfoEntity) object);
	}
}
