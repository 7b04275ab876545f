/*
 * Click listener built by RegisterActivity$$ViewBinder; the debouncing base class drops rapid
 * repeat clicks, and each accepted click calls the activity's fetchSecurityCode().
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterFetchCodeClickListener extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder binder;
  final RegisterActivity activity;

  RegisterFetchCodeClickListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.fetchSecurityCode();
  }
}
