package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife debouncing click listener that passes the clicked view to GiftActivity.action when
 * a click gets through the debounce.
 */
class GiftActionClick extends DebouncingOnClickListener {
    final GiftActivity$$ViewBinder binder;
    final GiftActivity activity;
    GiftActionClick(  final GiftActivity$$ViewBinder binder, final GiftActivity activity)
    {
        super();
        this.binder = binder ;
        this.activity = activity ;
    }

    @Override
    public void doClick(final View view) {
        activity.action(view);
    }

}
