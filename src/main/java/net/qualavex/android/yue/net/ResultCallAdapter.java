/*
 * Builds an Observable of Result in which responses are wrapped by ResponseResultFunc. Errors from
 * upstream, such as network failures, become Result items through ErrorResultFunc.
 */
package net.qualavex.android.yue.net;

import java.lang.reflect.Type;

import retrofit.Call;
import retrofit.CallAdapter;
import retrofit.Result;

import rx.Observable;

/**
 * Adapts a call into the type of an RxJava {@code Observable}, with an emitted item of the
 * Retrofit type {@link Result}, which wraps either the response or the error.
 */
final class ResultCallAdapter implements CallAdapter {
  private final Type type;

  ResultCallAdapter(Type type) {
    this.type = type;
  }

  @Override public Type responseType() {
    return type;
  }

  @SuppressWarnings("unchecked")
  public <R> Observable<Result<R>> toResultObservable(Call<R> call) {
      // onErrorReturn comes after map, so it also catches an exception thrown while mapping.
      return Observable.create(new CallOnSubscribe(call))
              .map(new ResponseResultFunc(this)).onErrorReturn(new ErrorResultFunc(this));
  }

    @Override
    public Object adapt(Call call) {
        return toResultObservable(call);
    }
}
