/*
 * Butter Knife binder for BlindDateHolder. bind walks the holder's eleven view fields in a fixed
 * order, finding each required view by id in the source and casting it to the field's declared
 * type. unbind sets the same eleven fields back to null, so the holder no longer refers to the
 * views.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class BlindDateHolder$$ViewBinder<T extends BlindDateHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so the row layout must contain
    // every one of these ids. The quoted string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.height, "field 'height'");
    target.height = finder.castView(view, R.id.height, "field 'height'");
    view = finder.findRequiredView(source, R.id.widget, "field 'widget'");
    target.widget = finder.castView(view, R.id.widget, "field 'widget'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.cs, "field 'cs'");
    target.cs = finder.castView(view, R.id.cs, "field 'cs'");
  }

  @Override public void unbind(T target) {
    // Only the holder's references are cleared; the views themselves are left untouched.
    target.avatar = null;
    target.content = null;
    target.name = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.age = null;
    target.height = null;
    target.widget = null;
    target.location = null;
    target.cs = null;
  }
}
