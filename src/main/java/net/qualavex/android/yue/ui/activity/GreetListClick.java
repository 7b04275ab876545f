package net.qualavex.android.yue.ui.activity;

import android.view.View;

final class GreetListClick implements View.OnClickListener {
  private final GreetListActivity activity;

  private GreetListClick(GreetListActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GreetListActivity activity) {
    return new GreetListClick(activity);
  }

  @Override
  public void onClick(View view) {
    // Not debounced; each tap calls reloadGreets with the tapped view.
    activity.reloadGreets(view);
  }
}
