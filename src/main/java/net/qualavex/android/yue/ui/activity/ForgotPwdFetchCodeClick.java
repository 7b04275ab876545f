/*
 * Butter Knife debouncing click listener that, when a click gets through, calls fetchSecurityCode
 * on the ForgotPwdActivity it was built with.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgotPwdFetchCodeClick extends DebouncingOnClickListener {
    final ForgotPwdActivity$$ViewBinder binder;
    final ForgotPwdActivity activity;
    ForgotPwdFetchCodeClick(  final ForgotPwdActivity$$ViewBinder binder, final ForgotPwdActivity activity)
    {
        super();
        this.binder = binder ;
        this.activity = activity ;
    }

    @Override
    public void doClick(final View view) {
         // The clicked view is not used here. The base class's debouncing decides whether rapid
         // repeat taps reach this call.
         activity.fetchSecurityCode();
    }

}
