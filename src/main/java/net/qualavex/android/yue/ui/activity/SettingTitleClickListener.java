/*
 * Click listener built by SettingActivity$$ViewBinder; the debouncing base class drops rapid
 * repeat clicks, and each accepted click passes the view to onTitleClick().
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingTitleClickListener extends DebouncingOnClickListener {
  final SettingActivity$$ViewBinder binder;
  final SettingActivity activity;

  SettingTitleClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onTitleClick(view);
  }
}
