package net.qualavex.android.yue.ui.fragment;

import net.qualavex.android.yue.bean.UserInfo;

import rx.functions.Action1;

final class MomentUserAction implements Action1 {
	private final MomentFragment fragment;

	private MomentUserAction(MomentFragment fragment) {
		this.fragment = fragment;
	}

	public static Action1 create(MomentFragment fragment) {
		return new MomentUserAction(fragment);
	}

	@Override
	public void call(Object user) {
		fragment.onUserLoaded((UserInfo.UserEntity) user);
	}
}
