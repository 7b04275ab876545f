/*
 * Submit-button handler built on ButterKnife's DebouncingOnClickListener, so rapid repeat clicks
 * are filtered before doClick forwards the view to PayHolder.submit.
 */
package net.qualavex.android.yue.buygold;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
    final PayHolder$$ViewBinder binder;
    final PayHolder holder;

    SubmitClickListener(PayHolder$$ViewBinder binder, PayHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        this.holder.submit(view);
    }
}
