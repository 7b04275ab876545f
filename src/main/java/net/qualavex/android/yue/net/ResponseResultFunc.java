/*
 * Wraps each Response as Result.response, whether its status is a success or not. Thrown errors
 * are turned into Results by ErrorResultFunc instead.
 */
package net.qualavex.android.yue.net;

import retrofit.Response;
import retrofit.Result;

import rx.functions.Func1;

class ResponseResultFunc implements Func1<Response, Result> {
    final ResultCallAdapter adapter;

    ResponseResultFunc(ResultCallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Result call(Response response) {
        return Result.response(response);
    }
}
