/*
 * Wraps another call adapter and converts the Observable it produces into an RxJava Single,
 * reporting the delegate's response type unchanged.
 */
package net.qualavex.android.yue.net;

import java.lang.reflect.Type;

import retrofit.Call;
import retrofit.CallAdapter;

import rx.Observable;
import rx.Single;

final class SingleCallAdapter implements CallAdapter {
    final CallAdapter delegate;

    SingleCallAdapter(CallAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Type responseType() {
        return delegate.responseType();
    }

    public <R> Single<?> toSingle(Call<R> call) {
        // Assumes the delegate returns an Observable. toSingle signals an error if that Observable
        // emits no items or more than one.
        return ((Observable) delegate.adapt(call)).toSingle();
    }

    @Override
    public Object adapt(Call call) {
        return toSingle(call);
    }
}
