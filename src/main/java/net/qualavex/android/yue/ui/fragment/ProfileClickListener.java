/*
 * View click listener that forwards the clicked view to ProfileFragment.openUpdateProfile. This
 * lets that fragment method be attached wherever a View.OnClickListener is required.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

final class ProfileClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    private ProfileClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(ProfileFragment fragment) {
        return new ProfileClickListener(fragment);
    }
    
    @Override
    public void onClick(View view) {
        this.fragment.openUpdateProfile(view);
    }
}
