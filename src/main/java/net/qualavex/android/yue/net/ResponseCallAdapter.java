/*
 * Adapts a Retrofit call into an Observable of the raw Response from CallOnSubscribe, leaving the
 * status unchecked. Error statuses therefore reach the caller as ordinary items, along with their
 * headers and codes.
 */
package net.qualavex.android.yue.net;

import java.lang.reflect.Type;

import retrofit.Call;
import retrofit.CallAdapter;
import retrofit.Response;

import rx.Observable;

/**
 * Adapts a call into the type of an RxJava {@code Observable}, with an emitted item of the
 * raw Retrofit type {@link Response}, thereby giving access to response metadata prior to
 * unpacking the body.
 */
final class ResponseCallAdapter implements CallAdapter {
  private final Type type;

  ResponseCallAdapter(Type type) {
    this.type = type;
  }

  /**
   * Reports the body type Retrofit should convert; that body stays wrapped inside the emitted
   * Response.
   */
  @Override public Type responseType() {
    return type;
  }

  @SuppressWarnings("unchecked")
  public <R> Observable<Response<R>> toObservable(Call<R> call) {
    return Observable.create(new CallOnSubscribe(call));
  }

    @Override
    public Object adapt(Call call) {
        return toObservable(call);
    }
}
