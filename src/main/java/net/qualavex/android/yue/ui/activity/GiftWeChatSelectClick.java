/*
 * Click listener that, on a tap, calls selectWeChat on the held GiftActivity. It passes three
 * image views fixed by create, then the tapped view. It keeps only references, so the same three
 * views reach the activity on every click.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * Takes the same three image views as the Ali and card listeners, in the same order; only the
 * activity method called differs.
 */
final class GiftWeChatSelectClick implements View.OnClickListener {
  private final GiftActivity activity;

  private final ImageView firstView;

  private final ImageView secondView;

  private final ImageView thirdView;

  private GiftWeChatSelectClick(GiftActivity activity, ImageView firstView, ImageView secondView,
      ImageView thirdView) {
    this.activity = activity;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  public static View.OnClickListener create(GiftActivity activity, ImageView firstView,
      ImageView secondView, ImageView thirdView) {
    return new GiftWeChatSelectClick(activity,  firstView,  secondView,  thirdView);
  }

  @Override
  public void onClick(View view) {
    // The tapped view goes last, after the three stored views, in the order of selectWeChat's
    // parameters.
    activity.selectWeChat(firstView,secondView,thirdView , view);
  }
}
