package net.qualavex.android.yue.ui.activity;

import android.view.View;

final class FriendRequestClick implements View.OnClickListener {
  private final FriendRequestActivity activity;

  private FriendRequestClick(FriendRequestActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FriendRequestActivity activity) {
    return new FriendRequestClick(activity);
  }

  @Override
  public void onClick(View view) {
    // Forwards the clicked view to reloadRequests; there is no debouncing here, so every tap reaches
    // it.
    activity.reloadRequests(view);
  }
}
