/*
 * Turns a Retrofit Call into Observable events: each subscription clones the call, runs it
 * synchronously on the subscribing thread, and emits one Response followed by completion, or else
 * a single error.
 */
package net.qualavex.android.yue.net;

import retrofit.Call;
import retrofit.Response;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.subscriptions.Subscriptions;

/**
 * Runs a clone of the call for each subscriber; unsubscribing cancels it.
 */
final class CallOnSubscribe<T> implements Observable.OnSubscribe<Response<T>> {
    private final Call<T> originalCall;

    CallOnSubscribe(Call<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    public void call(Subscriber<? super Response<T>> subscriber) {
        // A Retrofit Call can be executed only once, so cloning lets the same Observable be
        // subscribed to again.
        Call<T> call = originalCall.clone();
        subscriber.add(Subscriptions.create(new CancelAction(this, call)));
        try {
            Response<T> response = call.execute();
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(response);
            }
        } catch (Throwable t) {
            // Fatal errors such as VirtualMachineError are rethrown here instead of reaching
            // onError.
            Exceptions.throwIfFatal(t);
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(t);
            }
            // Returning here keeps onCompleted from following onError.
            return;
        }
        if (!subscriber.isUnsubscribed()) {
            subscriber.onCompleted();
        }
    }
}
