/*
 * Rx error callback that casts the emitted value to Throwable and hands it to
 * VipActivity.onLoadError.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action1;

final class VipLoadErrorAction implements Action1 {
	private final VipActivity activity;

	private VipLoadErrorAction(VipActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(VipActivity activity) {
		return new VipLoadErrorAction(activity);
	}

	@Override
	public void call(Object object) {
		activity.onLoadError((Throwable) object);
	}
}
