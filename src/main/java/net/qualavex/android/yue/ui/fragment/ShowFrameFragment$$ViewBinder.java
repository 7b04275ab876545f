/*
 * Binds ShowFrameFragment's six view fields by resource id. It attaches click listeners to the
 * generate_show and title views, each built from this binder and the target. Every lookup is
 * required, so each id must be present in the layout. unbind nulls the six fields, while the two
 * click listeners stay set on their views.
 */
package net.qualavex.android.yue.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class ShowFrameFragment$$ViewBinder<T extends ShowFrameFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    // generate_show is both a field and a click target, so the description names both for the
    // missing-view message.
    view = finder.findRequiredView(source, R.id.generate_show, "field 'generateShow' and method 'generateShow'");
    target.generateShow = finder.castView(view, R.id.generate_show, "field 'generateShow'");
    view.setOnClickListener(new ShowFrameGenerateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // title, like generate_show, is both stored and given a click listener.
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view.setOnClickListener(new ShowFrameTitleClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.location = null;
    target.generateShow = null;
    target.actionbarToolbar = null;
    target.tabs = null;
    target.viewpager = null;
    target.title = null;
  }
}
