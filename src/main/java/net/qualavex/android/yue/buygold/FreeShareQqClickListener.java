/*
 * Keeps the binder and FreeHolder given to its constructor and, for each click the base class lets
 * through, forwards the clicked view unchanged to share1 on that holder.
 */
package net.qualavex.android.yue.buygold;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that calls FreeHolder.share1. The base class filters repeated clicks
 * before doClick runs.
 */
class FreeShareQqClickListener extends DebouncingOnClickListener {
    final FreeHolder holder;
    final FreeHolder$$ViewBinder binder;

    FreeShareQqClickListener(FreeHolder$$ViewBinder binder, FreeHolder target) {
        this.binder = binder;
        this.holder = target;
    }

    @Override
    public void doClick(View view) {
        holder.share1(view);
    }
}
