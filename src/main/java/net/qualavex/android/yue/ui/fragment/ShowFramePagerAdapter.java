/*
 * A ViewPager adapter that builds one ShowFragment page per tab from ShowFrameFragment's tabTitles
 * and tabTypes arrays, reading them on every call.
 */
package net.qualavex.android.yue.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class ShowFramePagerAdapter extends FragmentStatePagerAdapter {
  final ShowFrameFragment fragment;

  ShowFramePagerAdapter(ShowFrameFragment fragment, FragmentManager fm) {
    super(fm);
    this.fragment = fragment;
  }

  @Override public int getCount() {
    // The page count comes from tabTitles, so tabTypes must be at least as long or getItem throws
    // ArrayIndexOutOfBoundsException.
    return fragment.tabTitles.length;
  }

  @Override public Fragment getItem(int position) {
    // The position is passed through as well, so position 2 yields a page built from tabTypes[2]
    // and index 2.
    return ShowFragment.newInstance(fragment.tabTypes[position], position);
  }

  @Override public CharSequence getPageTitle(int position) {
    return fragment.tabTitles[position];
  }
}
