/*
 * Rx error action that casts each error to Throwable and passes it to onLoadError on the
 * FlowersActivity given to create.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

final class FlowersErrorCallback implements Action1 {
  private final FlowersActivity activity;

  private FlowersErrorCallback(FlowersActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(FlowersActivity activity) {
    return new FlowersErrorCallback(activity);
  }

  @Override public void call(Object arg) {
    activity.onLoadError((Throwable) arg);
  }
}
