/*
 * Click listener for the login button; DebouncingOnClickListener suppresses rapid repeat clicks,
 * and each click it lets through calls the activity's login method.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginLoginClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginLoginClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View unusedView) {
        activity.login();
    }

}
