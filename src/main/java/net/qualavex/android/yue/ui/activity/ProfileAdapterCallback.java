/*
 * Subclass of ProfileAdapter2 that answers each refresh() call by showing the ImagePicker pick
 * dialog for the ProfileActivity it was built with.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.ui.adapter.ProfileAdapter2;
import net.qualavex.android.yue.util.ImagePicker;

class ProfileAdapterCallback extends ProfileAdapter2 {
  final ProfileActivity activity;

  ProfileAdapterCallback(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void refresh() {
    ImagePicker.showPickDialog(activity);
  }
}
