/*
 * Rx success callback that ties one server reply to one Friend for FriendHolder.
 */
package net.qualavex.android.yue.ui.adapter;

import net.qualavex.android.yue.bean.ErrorInfo;
import net.qualavex.android.yue.bean.Friend;

import rx.functions.Action1;

/**
 * Receives the ErrorInfo.InfoEntity result and passes it, together with the friend, to
 * holder.onDeleteSuccess.
 */
final class FriendDeleteSuccessAction implements Action1<ErrorInfo.InfoEntity> {
    private final FriendHolder holder;
    /**
     * Captured at creation, so onDeleteSuccess receives the friend this action was built for, even
     * if the holder has been rebound since.
     */
    private final Friend friend;

    private FriendDeleteSuccessAction(FriendHolder holder, Friend friend) {
        this.holder = holder;
        this.friend = friend;
    }

    public static Action1<ErrorInfo.InfoEntity> create(FriendHolder holder, Friend friend) {
        return new FriendDeleteSuccessAction(holder, friend);
    }

    @Override public void call(ErrorInfo.InfoEntity infoEntity) {
        holder.onDeleteSuccess(friend, infoEntity);
    }
}
