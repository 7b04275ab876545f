/*
 * Butter Knife click binding that forwards a debounced click to ConfirmImageActivity.cancel; the
 * base class ignores repeat taps that arrive in quick succession.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmImageCancelListener extends DebouncingOnClickListener {
  final ConfirmImageActivity$$ViewBinder binder;
  final ConfirmImageActivity activity;

  ConfirmImageCancelListener(ConfirmImageActivity$$ViewBinder binder, ConfirmImageActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.cancel(view);
  }
}
