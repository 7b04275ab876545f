/*
 * Chooses a Retrofit CallAdapter from a service method's declared return type. Only Observable and
 * Single are claimed; for any other raw type get returns null, so Retrofit can try its next
 * factory. The first type argument picks the Response, Result or body adapter, and a Single return
 * wraps that adapter in SingleCallAdapter.
 */
package net.qualavex.android.yue.net;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit.CallAdapter;
import retrofit.Response;
import retrofit.Result;
import retrofit.Retrofit;

import rx.Observable;
import rx.Single;

/**
 * Hands Retrofit the Rx adapters: Observable (or Single) of Response, of Result, or of the body.
 */
public final class CallAdapterProvider implements CallAdapter.Factory {

    public static CallAdapterProvider createDefault() {
        return new CallAdapterProvider();
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        boolean isSingle = rawType == Single.class;
        if (rawType != Observable.class && !isSingle) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            // A raw Observable or Single has no element type to read, so it is rejected rather
            // than guessed.
            throw new IllegalStateException(rawType.getSimpleName() + " return type must be parameterized");
        }
        Type observableType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        Class<?> rawObservableType = getRawType(observableType);
        CallAdapter adapter;
        if (rawObservableType == Response.class) {
            // Example: Observable<Response<User>> gives ResponseCallAdapter(User). The inner type
            // must itself be parameterized, because the cast on this line throws for a raw
            // Response.
            adapter = new ResponseCallAdapter(((ParameterizedType) observableType).getActualTypeArguments()[0]);
        } else if (rawObservableType == Result.class) {
            adapter = new ResultCallAdapter(((ParameterizedType) observableType).getActualTypeArguments()[0]);
        } else {
            adapter = new BodyCallAdapter(observableType);
        }
        return isSingle ? new SingleCallAdapter(adapter) : adapter;
    }

    private static Class<?> getRawType(Type type) {
        // A plain Class is returned as is; other Type kinds, such as wildcards or type variables,
        // fail this cast with ClassCastException.
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }
}
