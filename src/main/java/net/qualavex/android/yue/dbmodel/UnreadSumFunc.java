/*
 * Stateless shared Func1 that unreadTotalObservable passes to flatMap, turning a ChatUser list
 * into ChatUser.sumUnread's single-total Observable.
 */
package net.qualavex.android.yue.dbmodel;

import java.util.List;

import rx.functions.Func1;

final class UnreadSumFunc implements Func1 {
    private static final UnreadSumFunc INSTANCE = new UnreadSumFunc();

    private UnreadSumFunc() {
    }

    public static Func1 getInstance() {
        return UnreadSumFunc.INSTANCE;
    }

    @Override
    public Object call(Object users) {
        return ChatUser.sumUnread(((List) users));
    }
}
