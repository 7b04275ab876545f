package net.qualavex.android.yue.ui.adapter;

import rx.functions.Action1;

/**
 * Holds no state, so one instance is shared; every result goes to
 * FriendRequestHolder.onRespondDone.
 */
final class FriendRequestResultAction implements Action1<Object> {
    private static final FriendRequestResultAction INSTANCE = new FriendRequestResultAction();

    private FriendRequestResultAction() {
    }

    public static Action1<Object> getInstance() {
        return INSTANCE;
    }

    @Override public void call(Object result) {
        FriendRequestHolder.onRespondDone(result);
    }
}
