/*
 * Shows a screen titled "秀场" with two fixed, centred tabs over a pager of child fragments. The
 * layout is inflated and bound in onCreateView, configured in onViewCreated and unbound in
 * onDestroyView, so the bound fields are usable only between those calls.
 */
package net.qualavex.android.yue.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class ShowDetailsFragment extends BaseFragment {

    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_details, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    String[] tabTitles = {"秀场内容", "送花人"};

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarTitle.setText("秀场");
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setTabGravity(TabLayout.GRAVITY_CENTER);
        // A limit of 2 keeps up to two pages alive on each side, so with two tabs neither page is
        // destroyed when switching.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new ShowDetailsPagerAdapter(this, getChildFragmentManager()));
        // setupWithViewPager builds the tabs from the pager's adapter, so it must run after
        // setAdapter.
        tabs.setupWithViewPager(viewpager);
    }
}
