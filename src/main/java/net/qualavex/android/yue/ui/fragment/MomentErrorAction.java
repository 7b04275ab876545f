package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class MomentErrorAction implements Action1 {
	private final MomentFragment fragment;

	private MomentErrorAction(MomentFragment fragment) {
		this.fragment = fragment;
	}

	public static Action1 create(MomentFragment fragment) {
		return new MomentErrorAction(fragment);
	}

	@Override
	public void call(Object error) {
		fragment.onFriendMomentsError((Throwable) error);
	}
}
