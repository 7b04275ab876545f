/*
 * Fallback for onErrorReturn that turns any Throwable into Result.error. The Result stream then
 * ends normally with that item instead of failing.
 */
package net.qualavex.android.yue.net;

import retrofit.Result;

import rx.functions.Func1;

class ErrorResultFunc implements Func1<Throwable, Result> {
    final ResultCallAdapter adapter;

    ErrorResultFunc(ResultCallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Result call(Throwable throwable) {
        return Result.error(throwable);
    }
}
