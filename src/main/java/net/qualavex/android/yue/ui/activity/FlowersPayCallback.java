/*
 * Rx success action that casts each emitted value to PayMsg and passes it to showFlowers on the
 * FlowersActivity given to create.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.PayMsg;

import rx.functions.Action1;

final class FlowersPayCallback implements Action1 {
  private final FlowersActivity activity;

  private FlowersPayCallback(FlowersActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(FlowersActivity activity) {
    return new FlowersPayCallback(activity);
  }

  @Override public void call(Object arg) {
    activity.showFlowers((PayMsg) arg);
  }
}
