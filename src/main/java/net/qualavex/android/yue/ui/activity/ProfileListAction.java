package net.qualavex.android.yue.ui.activity;

import java.util.List;

import rx.functions.Action1;

/**
 * Rx callback; the emitted item must be a List, which is passed raw to updateGreetChatUser.
 */
final class ProfileListAction implements Action1 {

	private final ProfileActivity activity;

	private ProfileListAction(ProfileActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(ProfileActivity activity) {
		return new ProfileListAction(activity);
	}

	@Override
	public void call(Object greets) {
		activity.updateGreetChatUser((List) greets);
	}
}
