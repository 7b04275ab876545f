/*
 * Maps a Retrofit Response to a one-item Observable of its body, or to an error Observable for a
 * non-success status.
 */
package net.qualavex.android.yue.net;

import retrofit.HttpException;
import retrofit.Response;

import rx.Observable;
import rx.functions.Func1;

class BodyFunc implements Func1<Response, Observable> {
    final BodyCallAdapter adapter;

    BodyFunc(BodyCallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Observable call(Response response) {
        // The status check decides the branch. A successful response with a null body still emits
        // that null through just().
        return response.isSuccess() ? Observable.just(response.body())
                            : Observable.error(new HttpException(response));
    }
}
