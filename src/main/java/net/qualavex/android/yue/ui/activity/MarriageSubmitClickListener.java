/*
 * Click listener for the submit button; DebouncingOnClickListener suppresses rapid repeat clicks,
 * and each click it lets through passes the clicked view to the activity's submit.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MarriageSubmitClickListener extends DebouncingOnClickListener {
    final MarriageActivity$$ViewBinder binder;
    final MarriageActivity activity;

    MarriageSubmitClickListener(MarriageActivity$$ViewBinder binder, MarriageActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit(view);
    }

}
