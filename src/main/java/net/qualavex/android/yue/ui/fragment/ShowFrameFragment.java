/*
 * Hosts the pager of show-list tabs, a province spinner and a button that starts
 * GenerateShowActivity. Choosing a spinner entry posts a CityShow with that position and the
 * current tab's type, and sets the title to the province name. A CityShowSet event moves the
 * spinner to the given position; ShowFragment posts one on certain first-page errors. On each view
 * creation the fragment calls PayService.receive, shows a dialog on success and ignores failures.
 */
package net.qualavex.android.yue.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.event.CityShow;
import net.qualavex.android.yue.event.CityShowSet;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.PayService;
import net.qualavex.android.yue.ui.activity.GenerateShowActivity;
import net.qualavex.android.yue.ui.adapter.ProvinceSpinnerAdapter;
import net.qualavex.android.yue.util.RxSchedulers;

public class ShowFrameFragment extends BaseFragment
    implements AdapterView.OnItemSelectedListener {
  @Bind(R.id.tabs) TabLayout tabs;
  @Bind(R.id.viewpager) ViewPager viewpager;
  @Bind(R.id.actionbar_toolbar) Toolbar actionbarToolbar;
  @Bind(R.id.generate_show) TextView generateShow;
  @Bind(R.id.location) AppCompatSpinner location;
  @Bind(R.id.title) TextView title;
  ProvinceSpinnerAdapter cityAdapter;
  /**
   * Parallel to tabTypes: index i gives tab i's title and its type, e.g. index 1 pairs with
   * "flower".
   */
  String[] tabTitles = { "全民秀", "鲜花排行", "获奖秀" };
  String[] tabTypes = { "newer", "flower", "gift" };

  @OnClick(R.id.generate_show) void generateShow(View v) {
    GenerateShowActivity.start(getContext());
  }

  @Override @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.activity_show, null);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    // The type comes from the tab now visible in the pager, e.g. item 2 gives "gift".
    BusProvider.getBus().post(new CityShow(position, tabTypes[viewpager.getCurrentItem()]));
    title.setText(cityAdapter.getProvinceName(position));
  }

  @Override public void onNothingSelected(AdapterView<?> adapterView) {

  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    location.setAdapter(cityAdapter = new ProvinceSpinnerAdapter());
    tabs.setTabMode(TabLayout.MODE_FIXED);
    tabs.setTabGravity(TabLayout.GRAVITY_CENTER);
    // A limit of 3 covers all three tabs, so none of the ShowFragment pages is destroyed when the
    // user switches tabs.
    viewpager.setOffscreenPageLimit(3);
    viewpager.setAdapter(new ShowFramePagerAdapter(this, getChildFragmentManager()));
    tabs.setupWithViewPager(viewpager);
    claimFreeFlowers();
    // The listener is set last, after the spinner adapter and the pager are ready, because
    // onItemSelected reads cityAdapter and viewpager.
    location.setOnItemSelectedListener(this);
  }

  private void claimFreeFlowers() {
    addSubscription(RxSchedulers.applySchedulers(ApiClient.retrofit.create(PayService.class)
        .receive())
        .subscribe(this::onFlowerReceived, ShowFrameFragment::onReceiveError));
  }

  void onFlowerReceived(Object result) {
    new AlertDialog.Builder(getActivity()).setTitle("免费领取鲜花")
        .setMessage("恭喜获得10朵鲜花")
        .show();
  }

  // Failures to claim the free flowers are ignored.
  static void onReceiveError(Throwable throwable) {
  }

  @OnClick(R.id.title) public void title(View view) {
  }

  @com.squareup.otto.Subscribe public void cityShowSet(CityShowSet set) {
    // set.id is used directly as a spinner position, e.g. CityShowSet(0) selects the first entry.
    location.setSelection(set.id);
  }
}
