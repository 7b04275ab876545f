/*
 * Raw RxJava Action1 that passes each emitted value to GreetListActivity.showGreets as a raw List.
 */
package net.qualavex.android.yue.ui.activity;

import java.util.List;

import rx.functions.Action1;

final class GreetListAction implements Action1 {
  private final GreetListActivity activity;

  private GreetListAction(GreetListActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(GreetListActivity activity) {
    return new GreetListAction(activity);
  }

  @Override
  public void call(Object greets) {
    activity.showGreets((List) greets);
  }
}
