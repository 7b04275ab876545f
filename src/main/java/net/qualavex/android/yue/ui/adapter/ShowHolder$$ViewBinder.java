package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

/**
 * Binds all six views from the item view. Each id is required, and each view is cast to its
 * field's declared type.
 */
public class ShowHolder$$ViewBinder<T extends ShowHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.flower_count, "field 'flowerCount'");
    target.flowerCount = finder.castView(view, R.id.flower_count, "field 'flowerCount'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
  }

  /**
   * Clears every bound view so the holder keeps no views after unbind.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.flowerCount = null;
    target.content = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
  }
}
