/*
 * Rx callback that casts each emitted value to VIP and passes it to VipActivity.showVip for
 * display.
 */
package net.qualavex.android.yue.ui.activity;


import net.qualavex.android.yue.bean.VIP;

import rx.functions.Action1;

final class VipResultAction implements Action1 {
	private final VipActivity activity;

	private VipResultAction(VipActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(VipActivity activity) {
		return new VipResultAction(activity);
	}

	@Override
	public void call(Object object) {
		activity.showVip((VIP)object);
	}
}
