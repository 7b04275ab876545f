/*
 * Supplies the home pager with a fixed five pages, each built by FragmentFactory from its
 * position, 0 to 4; FragmentStatePagerAdapter may destroy off-screen fragments and call getItem
 * again when they return.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.qualavex.FragmentFactory;

class HomePagerAdapter extends FragmentStatePagerAdapter {
    final HomeActivity activity;

    HomePagerAdapter(HomeActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.create(position);
    }
}
