/*
 * Attaches ConfirmImageActivity's image, cancel and yes fields to their views, and gives the
 * cancel and yes views click listeners built from this binder and the target. unbind nulls the
 * three fields. The layout must contain all three ids with matching view types, or bind fails with
 * the quoted description.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class ConfirmImageActivity$$ViewBinder<T extends ConfirmImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.image = finder.castView(finder.<View>findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    View view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new ConfirmImageCancelListener(this, target));
    View view1 = finder.findRequiredView(source, R.id.yes, "field 'yes' and method 'yes'");
    target.yes = finder.castView(view1, R.id.yes, "field 'yes'");
    view1.setOnClickListener(new ConfirmImageYesListener(this, target));
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.cancel = null;
    target.yes = null;
  }
}
