/*
 * Same shape as GiftAliSelectClick but ending in selectCard: create fixes a GiftActivity and three
 * ImageViews, and each click passes those three and then the clicked view.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * Third option listener; the firstView, secondView, thirdView order must match the Ali and WeChat
 * variants, because selectCard receives them by position.
 */
final class GiftCardSelectClick implements View.OnClickListener {
  private final GiftActivity activity;

  private final ImageView firstView;

  private final ImageView secondView;

  private final ImageView thirdView;

  private GiftCardSelectClick(GiftActivity activity, ImageView firstView, ImageView secondView,
      ImageView thirdView) {
    this.activity = activity;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  public static View.OnClickListener create(GiftActivity activity, ImageView firstView,
      ImageView secondView, ImageView thirdView) {
    return new GiftCardSelectClick(activity,  firstView,  secondView,  thirdView);
  }

  @Override
  public void onClick(View view) {
    // No view is checked or changed here; any update to the three images happens inside
    // selectCard.
    activity.selectCard(firstView,secondView,thirdView , view);
  }
}
