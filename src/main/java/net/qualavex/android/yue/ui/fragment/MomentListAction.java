package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import rx.functions.Action1;

/**
 * lastId is fixed when the request starts, so each page stays paired with the lastId it was
 * requested with.
 */
final class MomentListAction implements Action1 {
	private final MomentFragment fragment;
	private final long lastId;

	private MomentListAction(MomentFragment fragment, long lastId) {
		this.fragment = fragment;
		this.lastId = lastId;
	}

	public static Action1 create(MomentFragment fragment, long lastId) {
		return new MomentListAction(fragment, lastId);
	}

	@Override
	public void call(Object topics) {
		fragment.onMomentsLoaded(lastId, (List) topics);
	}
}
