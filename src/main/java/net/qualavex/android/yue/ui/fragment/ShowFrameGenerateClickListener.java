/*
 * ButterKnife debouncing click listener built by ShowFrameFragment's view binder. A click that
 * passes the debounce filter reaches doClick, which calls generateShow on the bound fragment.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowFrameGenerateClickListener extends DebouncingOnClickListener {
    final ShowFrameFragment$$ViewBinder binder;
    final ShowFrameFragment target;

    ShowFrameGenerateClickListener(ShowFrameFragment$$ViewBinder binder, ShowFrameFragment target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.generateShow(view);
    }
}
