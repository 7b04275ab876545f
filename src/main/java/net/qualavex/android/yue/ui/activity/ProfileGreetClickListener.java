/*
 * Click listener built by ProfileActivity$$ViewBinder; the debouncing base class drops rapid
 * repeat clicks, and each accepted click calls the activity's greetClick().
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileGreetClickListener extends DebouncingOnClickListener {
  final ProfileActivity$$ViewBinder binder;
  final ProfileActivity activity;

  ProfileGreetClickListener(ProfileActivity$$ViewBinder binder, ProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.greetClick();
  }
}
