package net.qualavex.android.yue.ui.activity;

import android.view.View;

/**
 * Plain click listener with no debouncing; it passes the view to openAuthorProfile.
 */
final class BlindDateDetailClickListener implements View.OnClickListener {
  private final BlindDateDetailActivity activity;

  private BlindDateDetailClickListener(BlindDateDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BlindDateDetailActivity activity) {
    return new BlindDateDetailClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.openAuthorProfile(view);
  }
}
