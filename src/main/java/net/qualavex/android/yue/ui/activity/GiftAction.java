/*
 * Raw RxJava Action1 that passes each emitted value to GiftActivity.setSelectedGift, cast to Gift.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.Gift;

import rx.functions.Action1;

final class GiftAction implements Action1 {
  private final GiftActivity activity;

  private GiftAction(GiftActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(GiftActivity activity) {
    return new GiftAction(activity);
  }

  @Override
  public void call(Object gift) {
    activity.setSelectedGift((Gift) gift);
  }
}
