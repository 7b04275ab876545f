/*
 * Emits ChatItem.countAll for one peer, which counts state 4 and state 5 messages together, then
 * completes. Each subscription queries again.
 */
package net.qualavex.android.yue.dbmodel;

import rx.Observable;
import rx.Subscriber;

final class UnreadCountOnSubscribe implements Observable.OnSubscribe {
    final long userId;

    UnreadCountOnSubscribe(long userId) {
        this.userId = userId;
    }

    public void emitCount(Subscriber<? super Integer> subscriber) {
        subscriber.onNext(Integer.valueOf(ChatItem.countAll(this.userId)));
        subscriber.onCompleted();
    }

    @Override
    public void call(Object subscriber) {
        this.emitCount(((Subscriber) subscriber));
    }
}
