/*
 * Built through create with a GiftActivity and three ImageViews, all fixed for the listener's
 * life. onClick passes the three views in the order given to create, then the clicked view, to
 * selectAli. GiftCardSelectClick takes the same arguments and calls selectCard.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * Each click passes the same three image views plus the tapped view, so selectAli sees every
 * option and which one was chosen.
 */
final class GiftAliSelectClick implements View.OnClickListener {
  private final GiftActivity activity;

  private final ImageView firstView;

  private final ImageView secondView;

  private final ImageView thirdView;

  private GiftAliSelectClick(GiftActivity activity, ImageView firstView, ImageView secondView,
      ImageView thirdView) {
    this.activity = activity;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  public static View.OnClickListener create(GiftActivity activity, ImageView firstView,
      ImageView secondView, ImageView thirdView) {
    return new GiftAliSelectClick(activity,  firstView,  secondView,  thirdView);
  }

  @Override
  public void onClick(View view) {
    // The clicked view comes last; which of the three it matches is decided inside selectAli.
    activity.selectAli(firstView,secondView,thirdView , view);
  }
}
