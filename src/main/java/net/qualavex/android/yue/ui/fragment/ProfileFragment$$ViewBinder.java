/*
 * Connects ProfileFragment's annotated fields to views in its inflated layout and wires the
 * settings button to a click listener. bind looks up each id in the source and fails if one is
 * absent, then casts the view to the field's type. unbind clears the three view fields so the
 * fragment stops holding them.
 */
package net.qualavex.android.yue.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;
import com.ecloud.pulltozoomview.PullToZoomListViewEx;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.listview, "field 'parallaxScrollListView'");
    target.parallaxScrollListView = finder.castView(view, R.id.listview, "field 'parallaxScrollListView'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.setting, "method 'setting'");
    // The settings view is not stored in a field; only this listener links it back to the target.
    view.setOnClickListener(new ProfileSettingClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.parallaxScrollListView = null;
    target.toolbar = null;
  }
}
