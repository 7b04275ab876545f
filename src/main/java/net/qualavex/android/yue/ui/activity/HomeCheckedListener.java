/*
 * RadioGroup listener that forwards every checked-change event, with its group and checked id, to
 * HomeActivity.onTabChecked.
 */
package net.qualavex.android.yue.ui.activity;

import android.widget.RadioGroup;

final class HomeCheckedListener implements RadioGroup.OnCheckedChangeListener {
  private final HomeActivity activity;

  private HomeCheckedListener(HomeActivity activity) {
    this.activity = activity;
  }

  public static RadioGroup.OnCheckedChangeListener create(HomeActivity activity) {
    return new HomeCheckedListener(activity);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // RadioGroup can report a checkedId of -1 when the selection is cleared, and that value is
    // passed through unchanged.
    activity.onTabChecked(group, checkedId);
  }
}
