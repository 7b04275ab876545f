/*
 * Connects ProfileActivity's view fields and click handlers to a layout for the Butter Knife
 * library. bind looks up each id through the Finder, which stops with the given description if a
 * view is missing, casts it into the matching field, and then attaches listeners to the more and
 * greet buttons. unbind clears the four fields again.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'parallaxScrollListView'");
    target.parallaxScrollListView = finder.castView(view, R.id.listview, "field 'parallaxScrollListView'");
    view = finder.findRequiredView(source, R.id.gif_greet, "field 'gifGreet'");
    target.gifGreet = finder.castView(view, R.id.gif_greet, "field 'gifGreet'");
    view = finder.findRequiredView(source, R.id.greet_text, "field 'greetText'");
    target.greetText = finder.castView(view, R.id.greet_text, "field 'greetText'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    // The more and greet views are only looked up, never stored, so unbind has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.more, "method 'more'");
    view.setOnClickListener(
      new ProfileMoreClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.button_greet, "method 'greetClick'");
    view.setOnClickListener(
      new ProfileGreetClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.parallaxScrollListView = null;
    target.gifGreet = null;
    target.greetText = null;
    target.avatar = null;
  }
}
