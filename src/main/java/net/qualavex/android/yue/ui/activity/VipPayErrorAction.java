/*
 * Rx error callback that casts the emitted value to Throwable and hands it to
 * VipActivity.onBuyError.
 */
package net.qualavex.android.yue.ui.activity;


import rx.functions.Action1;

final class VipPayErrorAction implements Action1 {
	private final VipActivity activity;

	private VipPayErrorAction(VipActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(VipActivity activity) {
		return new VipPayErrorAction(activity);
	}

	@Override
	public void call(Object object) {
		activity.onBuyError((Throwable) object);
	}
}
