/*
 * Action0 whose only effect is cancelling the Retrofit call it was built with.
 */
package net.qualavex.android.yue.net;

import retrofit.Call;

import rx.functions.Action0;

class CancelAction implements Action0 {

    final CallOnSubscribe onSubscribe;
    final Call retrofitCall ;

    CancelAction(CallOnSubscribe onSubscribe, Call retrofitCall) {
        this.onSubscribe = onSubscribe;
        this.retrofitCall = retrofitCall;
    }

    @Override
    public void call() {
        // Acts on the call captured at construction, so it cancels exactly that call.
        retrofitCall.cancel();
    }
    
    
}
