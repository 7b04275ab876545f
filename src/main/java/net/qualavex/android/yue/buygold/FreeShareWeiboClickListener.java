/*
 * Keeps the binder and FreeHolder given to its constructor and, for each click the base class lets
 * through, forwards the clicked view unchanged to share2 on that holder.
 */
package net.qualavex.android.yue.buygold;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that calls FreeHolder.share2. The base class filters repeated clicks
 * before doClick runs.
 */
class FreeShareWeiboClickListener extends DebouncingOnClickListener {
    final FreeHolder holder;
    final FreeHolder$$ViewBinder binder;

    FreeShareWeiboClickListener(FreeHolder$$ViewBinder binder, FreeHolder target) {
        this.binder = binder;
        this.holder = target;
    }

    @Override
    public void doClick(View view) {
        holder.share2(view);
    }
}
