/*
 * Emits the current account's Greet rows, newest time first, as a single list and then completes.
 * The Select runs again on every subscription, on whichever thread subscribes.
 */
package net.qualavex.android.yue.dbmodel;

import com.activeandroid.query.Select;

import java.util.List;

import net.qualavex.android.yue.app.MMLoveApp;

import rx.Observable;
import rx.Subscriber;

final class GreetListOnSubscribe implements Observable.OnSubscribe {
    GreetListOnSubscribe() {
    }

    public void emitGreets(Subscriber<? super List<Greet>> subscriber) {
        List<Greet> greets = new Select().from(Greet.class).where(" _owner = ?", new Object[]{Long.valueOf(MMLoveApp.currentUid
                )}).orderBy("_time desc").execute();
        subscriber.onNext(greets);
        subscriber.onCompleted();
    }

    @Override
    public void call(Object subscriber) {
        this.emitGreets(((Subscriber) subscriber));
    }
}
