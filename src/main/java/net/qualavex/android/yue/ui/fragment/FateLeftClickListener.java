/*
 * A ButterKnife debounced click listener that calls FateFragment.left for each accepted click.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FateLeftClickListener extends DebouncingOnClickListener {
  final FateFragment$$ViewBinder binder;

  final FateFragment fragment;

  FateLeftClickListener(FateFragment$$ViewBinder binder, FateFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is ignored, so any view bound to this listener has the same effect.
    fragment.left();
  }
}
