/*
 * Click listener that hands the clicked view to ShowDetailsFragment1.openProfile and holds only
 * the fragment. create returns it as a plain View.OnClickListener, so callers never depend on the
 * concrete class.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

final class ShowDetailsClickListener implements View.OnClickListener {
    private final ShowDetailsFragment1 fragment;

    private ShowDetailsClickListener(ShowDetailsFragment1 fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(ShowDetailsFragment1 fragment) {
        return new ShowDetailsClickListener(fragment);
    }
    
    @Override
    public void onClick(View view) {
        // Any view wired to this listener ends in openProfile.
        this.fragment.openProfile(view);
    }
}
