/*
 * Click listener that hands both the Dialog captured at creation and the clicked view to
 * GiftActivity.buyGift.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.Dialog;
import android.view.View;

final class GiftDialogClick implements View.OnClickListener {
  private final GiftActivity activity;

  private final Dialog dialog;

  private GiftDialogClick(GiftActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(GiftActivity activity, Dialog dialog) {
    return new GiftDialogClick(activity,  dialog);
  }

  @Override
  public void onClick(View view) {
    // This listener is not debounced, so each tap calls buyGift again with the same dialog
    // instance.
    activity.buyGift(dialog ,  view);
  }
}
