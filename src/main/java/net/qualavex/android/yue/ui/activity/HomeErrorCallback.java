/*
 * Stateless Rx error callback shared as one static instance; each call casts the error to
 * Throwable and passes it to HomeActivity.ignoreError.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class HomeErrorCallback implements Action1 {

    private static final HomeErrorCallback INSTANCE = new HomeErrorCallback();

    private HomeErrorCallback() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        HomeActivity.ignoreError((Throwable) error);
    }
}
