/*
 * Butter Knife click binding that forwards a debounced click to ConfirmImageActivity.yes; the base
 * class ignores repeat taps that arrive in quick succession.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmImageYesListener extends DebouncingOnClickListener {
  final ConfirmImageActivity$$ViewBinder binder;
  final ConfirmImageActivity activity;

  ConfirmImageYesListener(ConfirmImageActivity$$ViewBinder binder, ConfirmImageActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.yes(view);
  }
}
