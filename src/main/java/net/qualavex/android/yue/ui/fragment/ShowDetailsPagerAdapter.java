/*
 * Supplies the pages for ShowDetailsFragment, with the page count and titles taken from the
 * fragment's tabTitles. Page 0 is a ShowDetailsFragment1 built from the fragment's own arguments.
 * Every other position is a FlowerSenderFragment for the post_id of the TopicShow stored under
 * "data".
 */
package net.qualavex.android.yue.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import net.qualavex.android.yue.bean.TopicShow;

class ShowDetailsPagerAdapter extends FragmentStatePagerAdapter {
    final ShowDetailsFragment fragment;

    ShowDetailsPagerAdapter(ShowDetailsFragment fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The page count follows tabTitles, so tabTitles and the cases in getItem must stay in step.
        return this.fragment.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position after 0 reads the arguments again, so they must still hold a TopicShow
        // parcelable under "data".
        if (position != 0) {
            return FlowerSenderFragment.newInstance(((TopicShow) this.fragment.getArguments().getParcelable("data")).post_id);
        } else {
            return ShowDetailsFragment1.newInstance(this.fragment.getArguments());
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.fragment.tabTitles[position];
    }
}
