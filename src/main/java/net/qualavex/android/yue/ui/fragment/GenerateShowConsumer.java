/*
 * An RxJava Action1 that casts each emitted value to MyShow and passes it to
 * GenerateShowFragment.showMyShow.
 */
package net.qualavex.android.yue.ui.fragment;

import net.qualavex.android.yue.bean.MyShow;

import rx.functions.Action1;

final class GenerateShowConsumer implements Action1 {
  private final GenerateShowFragment fragment;

  private GenerateShowConsumer(GenerateShowFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(GenerateShowFragment fragment) {
    return new GenerateShowConsumer(fragment);
  }

  @Override
  public void call(Object value) {
    // A value of another type throws ClassCastException before the fragment is called.
    fragment.showMyShow((MyShow) value);
  }
}
