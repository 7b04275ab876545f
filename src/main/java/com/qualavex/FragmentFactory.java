/*
 * Maps a home-tab position to a newly built fragment. Every call creates a fresh instance, so a
 * caller that needs the same fragment again must keep the one it got.
 */
package com.qualavex;

import android.support.v4.app.Fragment;

import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.ui.fragment.DiscoverFragment;
import net.qualavex.android.yue.ui.fragment.FateFragment;
import net.qualavex.android.yue.ui.fragment.FriendFragment;
import net.qualavex.android.yue.ui.fragment.MsgListFragment;
import net.qualavex.android.yue.ui.fragment.ProfileFragment;

/**
 * Builds the five home tabs by position: fate, messages, friends, discover and profile.
 */
public class FragmentFactory {

    /**
     * Positions 0 to 3 pick fixed tabs. Any other value, including negative or out-of-range ones,
     * falls through to the profile tab.
     */
    public static Fragment create(int position) {
        switch (position) {
            case 0:
                return new FateFragment();
            case 1:
                return MsgListFragment.newInstance();
            case 2:
                return FriendFragment.newInstance();
            case 3:
                return DiscoverFragment.newInstance();
            default:
                // The profile page shows the signed-in user.
                return ProfileFragment.newInstance(MMLoveApp.currentUid);
        }
    }
}
