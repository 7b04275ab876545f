/*
 * Click listener holding a GiftViewHolder and the position it was bound at. A click calls the
 * holder's selectItem with that position.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

final class GiftItemClick implements View.OnClickListener {
  private final GiftViewHolder holder;

  /**
   * The position is fixed when bind builds the listener. Each rebind attaches a fresh listener
   * carrying the new position.
   */
  private final int position;

  private GiftItemClick(GiftViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  public static View.OnClickListener create(GiftViewHolder holder, int position) {
    return new GiftItemClick(holder, position);
  }

  @Override
  public void onClick(View view) {
    holder.selectItem(position ,view);
  }
}
