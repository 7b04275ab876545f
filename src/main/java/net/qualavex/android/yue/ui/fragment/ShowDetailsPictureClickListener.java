/*
 * Click listener that ShowDetailsPictureAdapter.getView creates for each picture row. Any click
 * calls the adapter's openProfile with the clicked view, which starts ProfileActivity for the
 * topic's user.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

final class ShowDetailsPictureClickListener implements View.OnClickListener {
    private final ShowDetailsPictureAdapter adapter;

    private ShowDetailsPictureClickListener(ShowDetailsPictureAdapter adapter) {
        this.adapter = adapter;
    }
    
    public static View.OnClickListener create(ShowDetailsPictureAdapter adapter) {
        return new ShowDetailsPictureClickListener(adapter);
    }
    
    @Override
    public void onClick(View view) {
        this.adapter.openProfile(view);
    }
}
