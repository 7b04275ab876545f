/*
 * ButterKnife debouncing click listener created by ShowDetailsFragment1's view binder. When a
 * click passes the debounce filter, doClick calls giveFlower on the bound fragment with the
 * clicked view.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowDetailsFlowerClickListener extends DebouncingOnClickListener {
    final ShowDetailsFragment1$$ViewBinder binder;
    final ShowDetailsFragment1 target;

    ShowDetailsFlowerClickListener(ShowDetailsFragment1$$ViewBinder binder, ShowDetailsFragment1 target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.giveFlower(view);
    }
}
