/*
 * Delivers the error of a friend-delete Rx call to onDeleteError on the held FriendHolder.
 */
package net.qualavex.android.yue.ui.adapter;

import rx.functions.Action1;

/**
 * Forwards any throwable from the delete call to holder.onDeleteError.
 */
final class FriendDeleteErrorAction implements Action1<Throwable> {
    private final FriendHolder holder;

    private FriendDeleteErrorAction(FriendHolder holder) {
        this.holder = holder;
    }

    /**
     * Typed as Action1<Throwable>, so it fits an Rx onError slot with no cast.
     */
    public static Action1<Throwable> create(FriendHolder holder) {
        return new FriendDeleteErrorAction(holder);
    }

    @Override public void call(Throwable throwable) {
        holder.onDeleteError(throwable);
    }
}
