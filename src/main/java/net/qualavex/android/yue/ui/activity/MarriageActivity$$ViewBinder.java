/*
 * Connects the activity's annotated view fields to its inflated layout and releases them again.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * stores it on target. It also wires the submit view so that clicks reach target.submit. unbind
 * clears every field that bind set, so the two methods must list the same fields. bind can only
 * run once the layout exists.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.qualavex.hljy.R;

public class MarriageActivity$$ViewBinder<T extends MarriageActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws an exception naming the quoted field when source has no view
   * with that id. A layout that drops or renames an id therefore stops binding at that field
   * instead of leaving it null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.photo_grid, "field 'photoGrid'");
    target.photoGrid = finder.castView(view, R.id.photo_grid, "field 'photoGrid'");
    // The submit view is both a field and a click target, which is why its description names the
    // method as well as the field.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // calls target.submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.height, "field 'height'");
    target.height = finder.castView(view, R.id.height, "field 'height'");
    view = finder.findRequiredView(source, R.id.widget, "field 'widget'");
    target.widget = finder.castView(view, R.id.widget, "field 'widget'");
    view = finder.findRequiredView(source, R.id.home_town, "field 'homeTown'");
    target.homeTown = finder.castView(view, R.id.home_town, "field 'homeTown'");
    view = finder.findRequiredView(source, R.id.registered_residence, "field 'registeredResidence'");
    target.registeredResidence = finder.castView(view, R.id.registered_residence, "field 'registeredResidence'");
    view = finder.findRequiredView(source, R.id.edu, "field 'edu'");
    target.edu = finder.castView(view, R.id.edu, "field 'edu'");
    view = finder.findRequiredView(source, R.id.job, "field 'job'");
    target.job = finder.castView(view, R.id.job, "field 'job'");
    view = finder.findRequiredView(source, R.id.income, "field 'income'");
    target.income = finder.castView(view, R.id.income, "field 'income'");
    view = finder.findRequiredView(source, R.id.living, "field 'living'");
    target.living = finder.castView(view, R.id.living, "field 'living'");
    view = finder.findRequiredView(source, R.id.transportation, "field 'transportation'");
    target.transportation = finder.castView(view, R.id.transportation, "field 'transportation'");
    view = finder.findRequiredView(source, R.id.marital_status, "field 'maritalStatus'");
    target.maritalStatus = finder.castView(view, R.id.marital_status, "field 'maritalStatus'");
    view = finder.findRequiredView(source, R.id.long_distance_love, "field 'longDistanceLove'");
    target.longDistanceLove = finder.castView(view, R.id.long_distance_love, "field 'longDistanceLove'");
    view = finder.findRequiredView(source, R.id.premarital_sex, "field 'premaritalSex'");
    target.premaritalSex = finder.castView(view, R.id.premarital_sex, "field 'premaritalSex'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
  }

  /**
   * Only the fields are cleared, so the target keeps no references to the layout's views. The
   * click listener that bind set on the submit view is left in place.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.content = null;
    target.photoGrid = null;
    target.submit = null;
    target.height = null;
    target.widget = null;
    target.homeTown = null;
    target.registeredResidence = null;
    target.edu = null;
    target.job = null;
    target.income = null;
    target.living = null;
    target.transportation = null;
    target.maritalStatus = null;
    target.longDistanceLove = null;
    target.premaritalSex = null;
    target.age = null;
    target.root = null;
    target.phone = null;
    target.wechat = null;
    target.qq = null;
  }
}
