/*
 * Butter Knife debouncing click listener that, when a click gets through, calls find on the
 * ForgotPwdActivity passed in at construction.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgotPwdFindClick extends DebouncingOnClickListener {
    final ForgotPwdActivity$$ViewBinder binder;
    final ForgotPwdActivity activity;
    ForgotPwdFindClick(  final ForgotPwdActivity$$ViewBinder binder, final ForgotPwdActivity activity)
    {
        super();
        this.binder = binder ;
        this.activity = activity ;
    }

    @Override
    public void doClick(final View view) {
         // The view argument is ignored. The debouncing base class filters rapid repeat taps
         // before this runs.
         activity.find();
    }

}
