/*
 * Raw RxJava Action1 that forwards each emitted value to GreetListActivity.onLoadError, cast to
 * Throwable.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class GreetListErrorAction implements Action1 {
  private final GreetListActivity activity;

  private GreetListErrorAction(GreetListActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(GreetListActivity activity) {
    return new GreetListErrorAction(activity);
  }

  @Override
  public void call(Object error) {
    activity.onLoadError((Throwable) error);
  }
}
