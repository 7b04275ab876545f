package net.qualavex.android.yue.ui.fragment;

import android.animation.ArgbEvaluator;
import android.widget.AbsListView;

import net.qualavex.android.yue.app.MMLoveApp;

class ProfileScrollListener implements AbsListView.OnScrollListener {
    final ProfileFragment fragment;

    ProfileScrollListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.fragment.parallaxScrollListView.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list's own listener (the zoom header) is replaced by this one, so it gets the callbacks first.
        this.fragment.parallaxScrollListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // getLocationOnScreen fills each array as [x, y]; only y is used.
        int[] headLocation = new int[2];
        int[] toolbarLocation = new int[2];
        this.fragment.headHolder.view.getLocationOnScreen(headLocation);
        this.fragment.toolbar.getLocationOnScreen(toolbarLocation);
        // Fade the toolbar from transparent to the primary color as the header scrolls under it
        float ratio = -((float) (headLocation[1] - toolbarLocation[1])) / this.fragment.headHolder.view.getHeight();
        // Example: a 300 px header whose top is 150 px above the toolbar's top gives 0.5. Past 300
        // px of scroll the ratio stays 1.
        if (ratio > 1.0F) {
            ratio = 1.0F;
        }
        // Color 0 is fully transparent in ARGB.
        this.fragment.toolbar.setBackgroundColor(((Integer) new ArgbEvaluator().evaluate(ratio, Integer.valueOf(0), Integer.valueOf(MMLoveApp.instance.primaryColor))).intValue());
    }
}
