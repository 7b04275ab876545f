package net.qualavex.android.yue.ui.activity;

import android.widget.AbsListView;

import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.util.ArgbEvaluator;

class ProfileScrollListener implements AbsListView.OnScrollListener {
  final ProfileActivity activity;

  ProfileScrollListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // The list's own listener (the zoom header) is replaced by this one, so it gets the callbacks first.
    activity.parallaxScrollListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    int[] headLocation = new int[2];
    int[] toolbarLocation = new int[2];
    activity.headHolder.rootView.getLocationOnScreen(headLocation);
    activity.getToolbar().getLocationOnScreen(toolbarLocation);
    // fade the toolbar color in as the header scrolls up under it
    float ratio = -(float) (headLocation[1] - toolbarLocation[1]) / activity.headHolder.rootView.getHeight();
    // Caps at 1 once the header has scrolled fully past the toolbar. Example: a 400px header
    // sitting 200px above the toolbar gives 0.5.
    ratio = ratio > 1 ? 1 : ratio;
    // Blends from transparent 0x0 toward the app primary color by that ratio.
    Integer newColor = (Integer) ArgbEvaluator.getInstance()
        .evaluate(ratio, 0x0, MMLoveApp.instance.primaryColor);
    activity.getToolbar().setBackgroundColor(newColor);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    activity.parallaxScrollListView.onScrollStateChanged(view, scrollState);
  }
}
