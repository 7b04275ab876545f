/*
 * Connects AboutUsActivity's six annotated view fields to views in its layout and clears them
 * again. bind finds each id in source through the finder and casts the view to the field's type.
 * unbind sets the same six fields back to null.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id, or a view whose type differs from the field's, makes
   * ButterKnife fail with an error that quotes the field description.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.toolbarTitle = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.actionbarToolbar = finder.castView(finder.<View>findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'"), R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.version = finder.castView(finder.<View>findRequiredView(source, R.id.version, "field 'version'"), R.id.version, "field 'version'");
    target.feedback = finder.castView(finder.<View>findRequiredView(source, R.id.feedback, "field 'feedback'"), R.id.feedback, "field 'feedback'");
    target.aboutUs = finder.castView(finder.<View>findRequiredView(source, R.id.about_us, "field 'aboutUs'"), R.id.about_us, "field 'aboutUs'");
    target.modifyPwd = finder.castView(finder.<View>findRequiredView(source, R.id.modify_pwd, "field 'modifyPwd'"), R.id.modify_pwd, "field 'modifyPwd'");
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.version = null;
    target.feedback = null;
    target.aboutUs = null;
    target.modifyPwd = null;
  }
}
