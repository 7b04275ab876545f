/*
 * ButterKnife click listener built by ProfileFragment's view binder. DebouncingOnClickListener
 * filters out rapid repeat clicks, and each click that passes reaches doClick, which calls setting
 * on the bound fragment.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileSettingClickListener extends DebouncingOnClickListener {
    final ProfileFragment$$ViewBinder binder;
    final ProfileFragment target;

    ProfileSettingClickListener(ProfileFragment$$ViewBinder binder, ProfileFragment target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.setting(view);
    }
}
