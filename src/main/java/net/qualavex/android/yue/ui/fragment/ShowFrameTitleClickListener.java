/*
 * A ButterKnife debounced click listener that forwards the clicked view to
 * ShowFrameFragment.title, so the handler can act on that view.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowFrameTitleClickListener extends DebouncingOnClickListener {
  final ShowFrameFragment$$ViewBinder binder;

  final ShowFrameFragment fragment;

  ShowFrameTitleClickListener(ShowFrameFragment$$ViewBinder binder, ShowFrameFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Unlike the Fate and BlindDate listeners, this one passes the view rather than ignoring it.
    fragment.title(view);
  }
}
