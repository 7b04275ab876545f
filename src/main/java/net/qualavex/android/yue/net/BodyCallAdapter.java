/*
 * Retrofit call adapter that turns a call into an Observable of the response body alone, so
 * callers never see the Response wrapper.
 */
package net.qualavex.android.yue.net;

import java.lang.reflect.Type;

import retrofit.Call;
import retrofit.CallAdapter;

import rx.Observable;

final class BodyCallAdapter implements CallAdapter {
    private final Type type;

    BodyCallAdapter(Type type) {
        this.type = type;
    }

    @Override
    public Type responseType() {
        return type;
    }

    @SuppressWarnings("unchecked")
    public <R> Observable<R> toBodyObservable(Call<R> call) {
        // CallOnSubscribe supplies the Response. BodyFunc then replaces it with its body, or with
        // an HttpException error for a non-success status.
        return Observable.create(new CallOnSubscribe(call)).flatMap(new BodyFunc(this));
    }

    @Override
    public Object adapt(Call call) {
        return toBodyObservable(call);
    }
}
