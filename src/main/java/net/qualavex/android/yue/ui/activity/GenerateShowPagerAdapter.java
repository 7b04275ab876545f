/*
 * Supplies the pages of a ViewPager for GenerateShowActivity, taking both the page count and the
 * tab titles from the activity's titles array. getItem builds a new fragment for each request.
 * Positions 0, 1 and 2 map to fixed fragment types, and any other index falls back to
 * GenerateShowFragment.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import net.qualavex.android.yue.ui.fragment.BaseFragment;
import net.qualavex.android.yue.ui.fragment.FlowerSenderFragment;
import net.qualavex.android.yue.ui.fragment.GenerateShowFragment;
import net.qualavex.android.yue.ui.fragment.PrizeRuleFragment;

class GenerateShowPagerAdapter  extends FragmentStatePagerAdapter {
    final GenerateShowActivity activity;
    GenerateShowPagerAdapter(GenerateShowActivity activity, final FragmentManager fm) {

        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows titles.length, so any titles beyond the third get the default
        // GenerateShowFragment page.
        return activity.titles.length;
    }

    @Override
    public Fragment getItem(int position)
    {
        BaseFragment fragment = null ;
        switch (position) {
            case 0 :
                fragment = GenerateShowFragment.newInstance() ;
                 break ;
            case 1 :
                // FlowerSenderFragment is created with the fixed argument 0L.
                fragment = FlowerSenderFragment.newInstance( 0L) ;
                break ;
            case 2:
                fragment =   new PrizeRuleFragment() ;
                break ;
            default :
                fragment = GenerateShowFragment.newInstance() ;
        }
        return fragment ;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below titles.length. This holds as long as the pager only asks for
        // positions under getCount.
        return activity.titles[position] ;

    }
}
