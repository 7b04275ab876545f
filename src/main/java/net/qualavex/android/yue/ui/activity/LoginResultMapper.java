/*
 * Stateless Rx map step, shared as a single static instance, that casts each value to Login and
 * replaces it with whatever LoginActivity.saveLogin returns.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.Login;

import rx.functions.Func1;

final class LoginResultMapper implements Func1 {

    private static final LoginResultMapper INSTANCE = new LoginResultMapper();

    private LoginResultMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object login) {
        return LoginActivity.saveLogin((Login) login);
    }
}
