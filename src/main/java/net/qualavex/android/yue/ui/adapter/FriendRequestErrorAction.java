package net.qualavex.android.yue.ui.adapter;

import rx.functions.Action1;

/**
 * Holds no state, so one instance is shared; every error goes to
 * FriendRequestHolder.onRespondError.
 */
final class FriendRequestErrorAction implements Action1<Throwable> {
    private static final FriendRequestErrorAction INSTANCE = new FriendRequestErrorAction();

    private FriendRequestErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override public void call(Throwable throwable) {
        FriendRequestHolder.onRespondError(throwable);
    }
}
