/*
 * Fills the three view fields of a CropImageActivity from a view hierarchy and clears them again:
 * bind looks each view up by id and casts it to the field's declared type, and unbind undoes that.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

// Generated code from Butter Knife. Do not modify!
public class CropImageActivity$$ViewBinder<T extends CropImageActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and castView fails when the view has
   * another type; the quoted field name is what the error message reports.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    target.actionbarToolbar = finder.castView(view, R.id.actionbar_toolbar, "field 'actionbarToolbar'");
    view = finder.findRequiredView(source, R.id.cropImageView, "field 'cropImageView'");
    target.cropImageView = finder.castView(view, R.id.cropImageView, "field 'cropImageView'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.actionbarToolbar = null;
    target.cropImageView = null;
  }
}
