/*
 * Click listener built by SettingActivity$$ViewBinder; the debouncing base class drops rapid
 * repeat clicks, and each accepted click passes the view to resetPWD().
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingResetPasswordClickListener extends DebouncingOnClickListener {
  final SettingActivity$$ViewBinder binder;
  final SettingActivity activity;

  SettingResetPasswordClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.resetPWD(view);
  }
}
