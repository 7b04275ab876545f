/*
 * Plain click listener, not debounced, that passes the clicked view to onBuyClick on the item
 * holder given to create.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

final class FlowersItemClickListener implements View.OnClickListener {
  private final FlowersActivity.ItemHolder holder;

  private FlowersItemClickListener(FlowersActivity.ItemHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(FlowersActivity.ItemHolder holder) {
    return new FlowersItemClickListener(holder);
  }

  @Override public void onClick(View view) {
    holder.onBuyClick(view);
  }
}
