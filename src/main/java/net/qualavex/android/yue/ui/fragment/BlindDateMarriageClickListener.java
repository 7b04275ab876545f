/*
 * A ButterKnife debounced click listener that calls BlindDateFragment.marriage, with rapid repeat
 * clicks suppressed by the DebouncingOnClickListener base.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BlindDateMarriageClickListener extends DebouncingOnClickListener {
  final BlindDateFragment$$ViewBinder binder;

  final BlindDateFragment fragment;

  BlindDateMarriageClickListener(BlindDateFragment$$ViewBinder binder, BlindDateFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is ignored, and only the fragment is notified.
    fragment.marriage();
  }
}
