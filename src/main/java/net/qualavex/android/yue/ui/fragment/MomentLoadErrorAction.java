package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class MomentLoadErrorAction implements Action1 {
	private final MomentFragment fragment;

	private MomentLoadErrorAction(MomentFragment fragment) {
		this.fragment = fragment;
	}

	public static Action1 create(MomentFragment fragment) {
		return new MomentLoadErrorAction(fragment);
	}

	@Override
	public void call(Object error) {
		fragment.onMomentsError((Throwable) error);
	}
}
