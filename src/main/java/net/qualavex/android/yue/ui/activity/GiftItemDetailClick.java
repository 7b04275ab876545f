/*
 * Click listener made through create that keeps a GiftViewHolder and a list position, then calls
 * openDetail with that position and the clicked view.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

final class GiftItemDetailClick implements View.OnClickListener {
  private final GiftViewHolder holder;

  private final int position;

  private GiftItemDetailClick(GiftViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  public static View.OnClickListener create(GiftViewHolder holder, int position) {
    return new GiftItemDetailClick(holder, position);
  }

  @Override
  public void onClick(View view) {
    // Attached to the image in bind; it opens the detail page for the position captured at bind
    // time.
    holder.openDetail(position ,view);
  }
}
