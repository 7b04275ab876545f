/*
 * A three-tab screen: a ViewPager with GenerateShowPagerAdapter, linked to a fixed, centered
 * TabLayout, plus a bound location spinner.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class GenerateShowActivity extends ToolbarActivity {

  @Bind(R.id.location) AppCompatSpinner location;
  @Bind(R.id.actionbar_toolbar) Toolbar actionbarToolbar;
  @Bind(R.id.tabs) TabLayout tabs;
  @Bind(R.id.viewpager) ViewPager viewpager;

  /**
   * Three tab titles; the array length also sets the pager's offscreen page limit.
   */
  String[] titles = { "我要秀", "送花人", "获奖规则" };

  public static void start(Context context) {
    Intent starter = new Intent(context, GenerateShowActivity.class);
    context.startActivity(starter);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_show);
    ButterKnife.bind(this);

    tabs.setTabMode(TabLayout.MODE_FIXED);
    tabs.setTabGravity(TabLayout.GRAVITY_CENTER);
    // A limit of 3 is more than the two other pages on either side, so all three pages stay alive
    // after creation.
    viewpager.setOffscreenPageLimit(titles.length);
    viewpager.setAdapter(new GenerateShowPagerAdapter(this, getSupportFragmentManager()));
    tabs.setupWithViewPager(viewpager);
    // The generate_show view is looked up directly rather than bound, and is hidden on this
    // screen.
    findViewById(R.id.generate_show).setVisibility(View.GONE);
  }
}
